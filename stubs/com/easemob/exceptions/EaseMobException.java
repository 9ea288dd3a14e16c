// Stand-in for the Easemob chat SDK's com.easemob.exceptions.EaseMobException: only the members this app calls.
package com.easemob.exceptions;

public class EaseMobException extends Exception {
    public EaseMobException(String message) {
        super(message);
    }
}
