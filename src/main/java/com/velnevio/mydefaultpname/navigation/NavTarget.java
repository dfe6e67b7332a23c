package com.velnevio.mydefaultpname.navigation;

/**
 * Where a drawer item leads (NavItem keeps one; the drawer's items lead through their ItemAction).
 */
public interface NavTarget {
}
