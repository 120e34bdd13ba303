/*
 * Builds a SyncStatus from a sync fragment and a provider; the fragment state's name must match a
 * SyncState constant, or valueOf throws.
 */
package app.contacts3

import app.fragments.HermesSyncFragment

object SyncDataMapper : (HermesSyncFragment, ProviderType) -> SyncStatus {
    override fun invoke(syncData: HermesSyncFragment, crm: ProviderType) =
        SyncStatus(
            crmType = crm,
            syncState = SyncState.valueOf(syncData.state.name),
            lastSyncDate = syncData.updatedAt
        )
}
