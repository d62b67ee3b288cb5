// Plain stand-in for the Bmob back end (its cloud can't be had here): a callback of its answer.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class LogInListener<T> {

    /** Called on the main thread: the answer, or a BmobException. */
    public abstract void done(T result, BmobException e);
}
