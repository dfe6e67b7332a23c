package com.velnevio.mydefaultpname.bitly;

import com.velnevio.mydefaultpname.reporting.ReportingData;

/**
 * A share link to register with the server: the shared item (id and type) and its event, as in a view report.
 */
public class BitlyData extends ReportingData {
}
