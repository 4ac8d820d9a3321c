/*
 * A PendingOperation whose execute step passes null to zaa on the owner's a.o. The zaba client
 * goes to the superclass.
 */
package app.client.support;

import com.google.android.gms.common.api.internal.zaag;
import com.google.android.gms.common.api.internal.zaba;

public final class ClearClientTask extends PendingOperation {
    public final zaag owner;
    public ClearClientTask(zaag owner, zaba apiClient) {
        super(apiClient);
        this.owner = owner;
    }
    @Override
    public final void execute() {
        this.owner.a.o.zaa(null);
    }
}
