package com.dornerio.tbapp.models.ixbeVex.firebase;

/**
 * A user banned from a class chat (their id and the ban flag as stored), and what happened to that
 * entry (added, changed, moved, removed).
 */
public class BannedUser {
    private final String id;
    private final boolean banned;
    private String operation;
    private boolean globalBanned;

    public BannedUser(String id, boolean banned) {
        this.id = id;
        this.banned = banned;
    }

    public String getId() {
        return id;
    }

    public boolean getBanned() {
        return banned;
    }

    /** Banned in every chat, not only this class's. */
    public boolean isGlobalBanned() {
        return globalBanned;
    }

    public void setGlobalBanned(boolean globalBanned) {
        this.globalBanned = globalBanned;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    /** Whether the user's messages are all hidden too: the flag stored with the ban. */
    public boolean getDeleteAllMessages() {
        return banned;
    }
}
