package app.client.support;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Both modes post to the handler, so runnables run on its looper's thread in the order they were
 * posted.
 */
public final class HandlerExecutor implements Executor {
    public final int mode;
    public final Handler handler;

    /**
     * The handler is stored unchanged whatever the flag is.
     */
    public HandlerExecutor(Handler handler2, int flag) {
        this.mode = flag;
        if (flag != 1) {
            this.handler = handler2;
        } else {
            this.handler = handler2;
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0:
                this.handler.post(runnable);
                return;
            default:
                this.handler.post(runnable);
                return;
        }
    }
}
