/*
 * Holds the state a session hands to a connecting controller and writes it into a Bundle under
 * short string keys. toBundle delegates to toBundleLimited with no limit. toBundleLimited writes
 * each field, leaves out the item list when it is empty, and builds the available-commands entry
 * from the snapshot filtered to the commands both sets share.
 */
package app.dispatch

import android.app.PendingIntent
import android.os.Bundle
import bundles.Bundles
import collect.ItemList
import player.BundleWritable
import player.PlayerCommands

class SessionState(
    @JvmField
    val version: Int,
    @JvmField
    val flags: Int,
    @JvmField
    val sessionStub: SessionBinder,
    @JvmField
    val pendingIntent: PendingIntent?,
    @JvmField
    val layoutList: ItemList,
    @JvmField
    val sessionCommands: SessionCommands,
    @JvmField
    val playerCommands: PlayerCommands,
    @JvmField
    val availableCommands: PlayerCommands,
    @JvmField
    val sessionExtras: Bundle,
    @JvmField
    val bundler: PlayerSnapshot
) : BundleWritable {
    override fun toBundle(): Bundle {
        return toBundleLimited(Int.MAX_VALUE)
    }

    /**
     * Builds a new Bundle on each call. platformTransport is used only by the snapshot's
     * toBundleFor, so toBundle's Int.MAX_VALUE is the unlimited case.
     */
    fun toBundleLimited(platformTransport: Int): Bundle =
        Bundle().apply {
            putInt(KEY_VERSION, version)
            Bundles.putBinder(this, KEY_BINDER, sessionStub.asBinder())
            putParcelable(KEY_PENDING_INTENT, pendingIntent)
            // An empty layout list writes no KEY_ITEMS entry at all, so a reader sees the key as
            // absent rather than as an empty list.
            if (!layoutList.isEmpty()) {
                putParcelableArrayList(KEY_ITEMS, kotlin.jvm.internal.l_2.A(layoutList))
            }
            putBundle(KEY_SESSION_COMMANDS, sessionCommands.toBundle())
            putBundle(KEY_PLAYER_COMMANDS, playerCommands.toBundle())
            putBundle(KEY_CUSTOM_COMMANDS, availableCommands.toBundle())
            putBundle(KEY_SESSION_EXTRAS, sessionExtras)
            // The snapshot is filtered to commands present in both playerCommands and
            // availableCommands, with both boolean options false.
            val commands = SessionUtils.intersect(playerCommands, availableCommands)
            putBundle(
                KEY_AVAILABLE_COMMANDS,
                bundler.filterBy(commands, false, false).toBundleFor(platformTransport)
            )
            putInt(KEY_FLAGS, flags)
        }

    companion object {
        /**
         * Each key is a small integer written in base 36, so 0 through 9 become the one-character
         * strings "0" through "9". KEY_ITEMS uses 9 out of declaration order, and every number
         * must stay unique or one entry overwrites another.
         */
        @JvmField
        val KEY_VERSION = 0.toString(36)
        @JvmField
        val KEY_BINDER = 1.toString(36)
        @JvmField
        val KEY_PENDING_INTENT = 2.toString(36)
        @JvmField
        val KEY_ITEMS = 9.toString(36)
        @JvmField
        val KEY_SESSION_COMMANDS = 3.toString(36)
        @JvmField
        val KEY_PLAYER_COMMANDS = 4.toString(36)
        @JvmField
        val KEY_CUSTOM_COMMANDS = 5.toString(36)
        @JvmField
        val KEY_SESSION_EXTRAS = 6.toString(36)
        @JvmField
        val KEY_AVAILABLE_COMMANDS = 7.toString(36)
        @JvmField
        val KEY_FLAGS = 8.toString(36)
    }
}
