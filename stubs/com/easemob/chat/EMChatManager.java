// Stand-in for the Easemob chat SDK's com.easemob.chat.EMChatManager: only the members this app calls.
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat service with its accounts kept in memory. Login answers later on the main thread, as a
 * reply from the service would, after the caller's current work.
 */
public class EMChatManager {

    private static final int ERROR_USER_NOT_FOUND = 204;
    private static final int ERROR_INVALID_PASSWORD = 202;

    private static final EMChatManager INSTANCE = new EMChatManager();

    private final Map<String, String> accounts = new HashMap<>();
    private String currentUser;

    private EMChatManager() {
    }

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public synchronized void createAccountOnServer(String username, String password) throws EaseMobException {
        if (accounts.containsKey(username)) {
            throw new EaseMobException("user already exist: " + username);
        }
        accounts.put(username, password);
    }

    /**
     * Fails for an unknown account or a wrong password; otherwise the user becomes the current one.
     */
    public void login(final String username, final String password, final EMCallBack callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                answerLogin(username, password, callback);
            }
        });
    }

    private void answerLogin(String username, String password, EMCallBack callback) {
        String stored;
        synchronized (this) {
            stored = accounts.get(username);
            if (stored != null && stored.equals(password)) {
                currentUser = username;
            }
        }
        if (stored == null) {
            callback.onError(ERROR_USER_NOT_FOUND, "user not found: " + username);
        } else if (!stored.equals(password)) {
            callback.onError(ERROR_INVALID_PASSWORD, "invalid password");
        } else {
            callback.onSuccess();
        }
    }

    /**
     * Null when nobody is logged in.
     */
    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /**
     * This stand-in keeps no conversations, so there is nothing to load.
     */
    public void loadAllConversations() {
    }

    /**
     * Succeeds only for a logged-in user.
     */
    public synchronized boolean updateCurrentUserNick(String nick) {
        return currentUser != null;
    }
}
