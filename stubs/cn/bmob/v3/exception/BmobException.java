// Plain stand-in for the Bmob back end (its cloud can't be had here): its error with a code.
package cn.bmob.v3.exception;

public class BmobException extends Exception {

    private final int errorCode;

    public BmobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "BmobException(" + errorCode + "): " + getMessage();
    }
}
