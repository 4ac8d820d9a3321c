/*
 * Once a BasePendingResult completes, removes it from collection a of its zaaa, so that collection
 * keeps only results that are still pending.
 */
package app.client.support;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zaaa;

public final class RemoveOnStatusListener implements PendingResult.StatusListener {
    public final zaaa owner;
    public final BasePendingResult result;

    @Override
    public final void onComplete(Status status) {
        // Removal happens for every status, success or failure, since the status is never read.
        this.owner.a.remove(this.result);
    }

    public RemoveOnStatusListener(zaaa owner, BasePendingResult basePendingResult) {
        this.owner = owner;
        this.result = basePendingResult;
    }
}
