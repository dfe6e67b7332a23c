/*
 * Presents one PlayerData as a leaderboard row: full name as title, points as subtitle, a rank
 * with a fixed label, and a circular photo.
 */
package com.velnevio.mydefaultpname.tasks.players;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.tasks.TextFormatter;

public final class PlayerListItem extends ListableItem {

    private PlayerData           player      = null;
    private String               label       = null;

    public PlayerListItem(PlayerData player, Conference c, int row) {
        super(c, row);
        this.player = player;
        // The label is read once here from the conference tasks text at index 13 and is returned
        // unchanged afterwards.
        TextFormatter texts = new TextFormatter(c.getConfig().getTasksText());
        this.label = texts.getText(13);
    }

    @Override
    public String getTitle() {
        return player.getFirstName() + " " + player.getLastName();
    }

    @Override
    public String getSubtitle() {
        return player.getPoints();
    }

    @Override
    public boolean showRank() {
        return true;
    }

    @Override
    public boolean showLabel() {
        return true;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getLayoutType() {
        return 4;
    }

    @Override
    public String getImageUrl() {
        return player.getPhotoUri();
    }

    @Override
    public boolean showImage() {
        return true;
    }

    @Override
    public boolean isCircular() {
        return true;
    }

    @Override
    public String formatRank(int rank) {
        // Requires a non-null player id. The current account's row gets its rank wrapped in
        // colored font markup, e.g. rank 3 becomes <font color='#f8d800'>3</font>; every other row
        // gets plain digits such as 3.
        if (player.getId().equals(conference.getAccount().getAccountID())) {
            return "<font color='#f8d800'>" + rank + "</font>";
        } else {
            return String.valueOf(rank);
        }
    }

}
