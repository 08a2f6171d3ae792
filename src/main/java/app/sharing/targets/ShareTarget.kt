/*
 * Describes the apps a meme can be shared to. Each entry has a drawable icon, the package names
 * that identify it, the format it should receive, a display name and an ordering value. The fixed
 * catalogue is kept in the companion's shareTargets list.
 */
package app.sharing.targets

import androidx.annotation.DrawableRes
import com.garviria.aimeme.R

/**
 * As a data class, equality and hashing compare all five properties, so two entries are equal only
 * when icon, packages, format, name and order all match.
 */
data class ShareTarget(
    @DrawableRes val imageResource: Int,
    val associatedPackageNames: List<String>,
    val targetFormat: TargetFormat,
    val name: String,
    val naturalOrder: Int
) {
    /**
     * The list lives in the companion object. It is built once, when the class is first used, and
     * every caller shares it.
     */
    companion object {
        /**
         * The list has eleven entries. naturalOrder falls by one, from 10 at the first entry to 0
         * at the last, so list order already equals descending naturalOrder and no two entries
         * share a value. A new entry needs its own unused value to keep that true. Five entries
         * ask for Mp4 and six for Gif. Two entries list two package names, so that target covers
         * either package.
         */
        val shareTargets = listOf(
            ShareTarget(
                imageResource = R.drawable.messenger,
                associatedPackageNames = listOf("com.facebook.orca", "com.facebook.mlite"),
                targetFormat = TargetFormat.Gif,
                name = "Messenger",
                naturalOrder = 10,
            ),
            ShareTarget(
                imageResource = R.drawable.instagram,
                associatedPackageNames = listOf("com.instagram.android"),
                targetFormat = TargetFormat.Mp4,
                name = "Instagram",
                naturalOrder = 9,
            ),
            ShareTarget(
                imageResource = R.drawable.whatsapp,
                associatedPackageNames = listOf("com.whatsapp"),
                targetFormat = TargetFormat.Gif,
                name = "WhatsApp",
                naturalOrder = 8,
            ),
            ShareTarget(
                imageResource = R.drawable.facebook,
                associatedPackageNames = listOf("com.facebook.katana", "com.facebook.lite"),
                targetFormat = TargetFormat.Mp4,
                name = "Facebook",
                naturalOrder = 7,
            ),
            ShareTarget(
                imageResource = R.drawable.x_com,
                associatedPackageNames = listOf("com.twitter.android"),
                targetFormat = TargetFormat.Gif,
                name = "Twitter",
                naturalOrder = 6,
            ),
            ShareTarget(
                imageResource = R.drawable.telegram,
                associatedPackageNames = listOf("org.telegram.messenger"),
                targetFormat = TargetFormat.Mp4,
                name = "Telegram",
                naturalOrder = 5,
            ),
            ShareTarget(
                imageResource = R.drawable.snapchat,
                associatedPackageNames = listOf("com.snapchat.android"),
                targetFormat = TargetFormat.Mp4,
                name = "Snapchat",
                naturalOrder = 4,
            ),
            ShareTarget(
                imageResource = R.drawable.tiktok,
                associatedPackageNames = listOf("com.zhiliaoapp.musically"),
                targetFormat = TargetFormat.Mp4,
                name = "TikTok",
                naturalOrder = 3,
            ),
            ShareTarget(
                imageResource = R.drawable.discord,
                associatedPackageNames = listOf("com.discord"),
                targetFormat = TargetFormat.Gif,
                name = "Discord",
                naturalOrder = 2,
            ),
            ShareTarget(
                imageResource = R.drawable.line,
                associatedPackageNames = listOf("jp.naver.line.android"),
                targetFormat = TargetFormat.Gif,
                name = "Line",
                naturalOrder = 1,
            ),
            ShareTarget(
                imageResource = R.drawable.slack,
                associatedPackageNames = listOf("com.Slack"),
                targetFormat = TargetFormat.Gif,
                name = "Slack",
                naturalOrder = 0,
            ),
        )
    }
}
