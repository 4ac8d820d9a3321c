/*
 * Base for deferred work tagged with the zaba owner it was created for; StateHandler runs
 * execute() only while that owner is still current.
 */
package app.client.support;

import com.google.android.gms.common.api.internal.zaba;

public abstract class PendingOperation {
    public final zaba owner;

    public PendingOperation(zaba owner) {
        this.owner = owner;
    }

    public abstract void execute();

}
