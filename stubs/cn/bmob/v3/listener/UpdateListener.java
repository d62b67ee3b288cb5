// Plain stand-in for the Bmob back end (its cloud can't be had here): a callback of an update or delete.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class UpdateListener {

    /** Called on the main thread: null on success, or a BmobException. */
    public abstract void done(BmobException e);
}
