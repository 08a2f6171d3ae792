/*
 * Holds a fixed set of media track selection limits and preferences, copied out of a
 * MediaSelectionParamsBuilder at construction and handed back to a builder by buildUpon. equals
 * and hashCode cover the same 27 fields, so objects that compare equal get the same hash as long
 * as ListenerWrapper's own equals and hashCode agree. toBundle writes every field into an Android
 * Bundle under short keys defined in the companion object. It splits trackOverrides into its parts
 * and writes disabledTrackTypes' values and selectionOverrides as arrays.
 */
package app.media3

import android.os.Bundle

class MediaSelectionParams(builder: MediaSelectionParamsBuilder) : Bundleable {
    val maxVideoWidth: Int

    val maxVideoHeight: Int

    val maxVideoFrameRate: Int

    val minVideoWidth: Int

    val minVideoHeight: Int

    val minVideoFrameRate: Int

    val maxVideoBitrate: Int

    val minVideoBitrate: Int

    val maxAudioChannels: Int

    val maxAudioBitrate: Int

    val forceLowestBitrate: Boolean

    /**
     * Kept as the list object the builder returns; toBundle turns it into a String array, keeping
     * order and any null entries.
     */
    val preferredVideoMimeTypes: List<String?>

    val preferredVideoRoleFlags: Int

    val preferredAudioLanguages: List<String?>

    val preferredAudioRoleFlags: Int

    val maxVideoSizeTier: Int

    val maxAudioCount: Int

    val preferredAudioMimeTypes: List<String?>

    /**
     * For this field, equals and hashCode defer to ListenerWrapper's own equals and hashCode.
     * toBundle writes its group and two flags under separate keys and also nests the bundle it
     * builds for itself.
     */
    val trackOverrides: ListenerWrapper

    val preferredTextLanguages: List<String?>

    val preferredTextRoleFlags: Int

    val ignoredTextSelectionFlags: Int

    val selectUndefinedLanguage: Boolean

    val forceHighestSupportedBitrate: Boolean

    val allowMultipleAdaptiveSelection: Boolean

    /**
     * A copy made in init; equals and hashCode use both its keys and its values.
     */
    val disabledTrackTypes: Map<Any, Any>

    /**
     * Written to the bundle as an int array in the set's iteration order; equals ignores that
     * order.
     */
    val selectionOverrides: Set<Int>

    /**
     * Values are read from the builder once, here; assigning new values to the builder's fields
     * afterwards does not reach this object.
     */
    init {
        maxVideoWidth = builder.maxVideoWidth
        maxVideoHeight = builder.maxVideoHeight
        maxVideoFrameRate = builder.maxVideoFrameRate
        minVideoWidth = builder.minVideoWidth
        minVideoHeight = builder.minVideoHeight
        minVideoFrameRate = builder.minVideoFrameRate
        maxVideoBitrate = builder.maxVideoBitrate
        minVideoBitrate = builder.minVideoBitrate
        forceLowestBitrate = builder.forceLowestBitrate
        maxAudioChannels = builder.maxAudioChannels
        maxAudioBitrate = builder.maxAudioBitrate
        preferredVideoMimeTypes = builder.preferredVideoMimeTypes
        preferredVideoRoleFlags = builder.preferredVideoRoleFlags
        preferredAudioLanguages = builder.preferredAudioLanguages
        preferredAudioRoleFlags = builder.preferredAudioRoleFlags
        maxVideoSizeTier = builder.maxVideoSizeTier
        maxAudioCount = builder.maxAudioCount
        preferredAudioMimeTypes = builder.preferredAudioMimeTypes
        trackOverrides = builder.trackOverrides
        preferredTextLanguages = builder.preferredTextLanguages
        preferredTextRoleFlags = builder.preferredTextRoleFlags
        ignoredTextSelectionFlags = builder.ignoredTextSelectionFlags
        selectUndefinedLanguage = builder.selectUndefinedLanguage
        forceHighestSupportedBitrate = builder.forceHighestSupportedBitrate
        allowMultipleAdaptiveSelection = builder.allowMultipleAdaptiveSelection
        // toMap and toSet make new collections, so the map and set are detached from the builder's
        // own; the lists above are stored exactly as the builder returns them.
        disabledTrackTypes = builder.disabledTrackTypes.toMap()
        selectionOverrides = builder.selectionOverrides.toSet()
    }

    fun buildUpon(): MediaSelectionParamsBuilder {
        // Returns a builder prefilled by setFrom from this object, as the starting point for a
        // changed copy; this object is not altered, since all its fields are val.
        val builder = MediaSelectionParamsBuilder(0)
        builder.setFrom(this)
        return builder
    }

    public override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // The class is final, so comparing javaClass means only another MediaSelectionParams can
        // match.
        if (obj == null || javaClass != obj.javaClass) {
            return false
        }
        val other = obj as MediaSelectionParams
        // All 27 fields must match. Lists compare element by element in order, while the map and
        // set compare by content regardless of order. A field added to the class has to be added
        // here and in hashCode to keep the two consistent.
        return maxVideoWidth == other.maxVideoWidth && maxVideoHeight == other.maxVideoHeight && maxVideoFrameRate == other.maxVideoFrameRate && minVideoWidth == other.minVideoWidth && minVideoHeight == other.minVideoHeight && minVideoFrameRate == other.minVideoFrameRate && maxVideoBitrate == other.maxVideoBitrate && minVideoBitrate == other.minVideoBitrate && forceLowestBitrate == other.forceLowestBitrate && maxAudioChannels == other.maxAudioChannels && maxAudioBitrate == other.maxAudioBitrate && preferredVideoMimeTypes == other.preferredVideoMimeTypes && preferredVideoRoleFlags == other.preferredVideoRoleFlags && preferredAudioLanguages == other.preferredAudioLanguages && preferredAudioRoleFlags == other.preferredAudioRoleFlags && maxVideoSizeTier == other.maxVideoSizeTier && maxAudioCount == other.maxAudioCount && preferredAudioMimeTypes == other.preferredAudioMimeTypes && trackOverrides == other.trackOverrides && preferredTextLanguages == other.preferredTextLanguages && preferredTextRoleFlags == other.preferredTextRoleFlags && ignoredTextSelectionFlags == other.ignoredTextSelectionFlags && selectUndefinedLanguage == other.selectUndefinedLanguage && forceHighestSupportedBitrate == other.forceHighestSupportedBitrate && allowMultipleAdaptiveSelection == other.allowMultipleAdaptiveSelection && disabledTrackTypes == other.disabledTrackTypes && selectionOverrides == other.selectionOverrides
    }

    open override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field from the same set equals uses, with
        // booleans counted as 1 or 0. Starting from maxVideoWidth 1920 gives 1951; a
        // maxVideoHeight of 1080 then gives 31 × 1951 + 1080 = 61561. Int overflow in later steps
        // wraps around silently.
        var result = maxVideoWidth + 31
        result = (31 * result) + maxVideoHeight
        result = (31 * result) + maxVideoFrameRate
        result = (31 * result) + minVideoWidth
        result = (31 * result) + minVideoHeight
        result = (31 * result) + minVideoFrameRate
        result = (31 * result) + maxVideoBitrate
        result = (31 * result) + minVideoBitrate
        result = (31 * result) + (if (forceLowestBitrate) 1 else 0)
        result = (31 * result) + maxAudioChannels
        result = (31 * result) + maxAudioBitrate
        result = (31 * result) + preferredVideoMimeTypes.hashCode()
        result = (31 * result) + preferredVideoRoleFlags
        result = (31 * result) + preferredAudioLanguages.hashCode()
        result = (31 * result) + preferredAudioRoleFlags
        result = (31 * result) + maxVideoSizeTier
        result = (31 * result) + maxAudioCount
        result = (31 * result) + preferredAudioMimeTypes.hashCode()
        result = (31 * result) + trackOverrides.hashCode()
        result = (31 * result) + preferredTextLanguages.hashCode()
        result = (31 * result) + preferredTextRoleFlags
        result = (31 * result) + ignoredTextSelectionFlags
        result = (31 * result) + (if (selectUndefinedLanguage) 1 else 0)
        result = (31 * result) + (if (forceHighestSupportedBitrate) 1 else 0)
        result = (31 * result) + (if (allowMultipleAdaptiveSelection) 1 else 0)
        result = (31 * result) + disabledTrackTypes.hashCode()
        return (31 * result) + selectionOverrides.hashCode()
    }

    /**
     * Builds a fresh Bundle on each call; every key comes from the companion object and is a
     * single radix-36 character.
     */
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt(KEY_MAX_VIDEO_WIDTH, maxVideoWidth)
        bundle.putInt(KEY_MAX_VIDEO_HEIGHT, maxVideoHeight)
        bundle.putInt(KEY_MAX_VIDEO_FRAME_RATE, maxVideoFrameRate)
        bundle.putInt(KEY_MIN_VIDEO_WIDTH, minVideoWidth)
        bundle.putInt(KEY_MIN_VIDEO_HEIGHT, minVideoHeight)
        bundle.putInt(KEY_MIN_VIDEO_FRAME_RATE, minVideoFrameRate)
        bundle.putInt(KEY_MAX_VIDEO_BITRATE, maxVideoBitrate)
        bundle.putInt(KEY_MIN_VIDEO_BITRATE, minVideoBitrate)
        bundle.putInt(KEY_MAX_AUDIO_CHANNELS, maxAudioChannels)
        bundle.putInt(KEY_MAX_AUDIO_BITRATE, maxAudioBitrate)
        bundle.putBoolean(KEY_FORCE_LOWEST_BITRATE, forceLowestBitrate)
        // toTypedArray copies the list, so the bundle does not share storage with this object.
        bundle.putStringArray(
            KEY_PREFERRED_VIDEO_MIME_TYPES,
            preferredVideoMimeTypes.toTypedArray<String?>())
        bundle.putInt(KEY_PREFERRED_VIDEO_ROLE_FLAGS, preferredVideoRoleFlags)
        bundle.putStringArray(
            KEY_PREFERRED_AUDIO_LANGUAGES,
            preferredAudioLanguages.toTypedArray<String?>())
        bundle.putInt(KEY_PREFERRED_AUDIO_ROLE_FLAGS, preferredAudioRoleFlags)
        bundle.putInt(KEY_MAX_VIDEO_SIZE_TIER, maxVideoSizeTier)
        bundle.putInt(KEY_MAX_AUDIO_COUNT, maxAudioCount)
        bundle.putStringArray(
            KEY_PREFERRED_AUDIO_MIME_TYPES,
            preferredAudioMimeTypes.toTypedArray<String?>())
        bundle.putStringArray(
            KEY_PREFERRED_TEXT_LANGUAGES,
            preferredTextLanguages.toTypedArray<String?>())
        bundle.putInt(KEY_PREFERRED_TEXT_ROLE_FLAGS, preferredTextRoleFlags)
        bundle.putInt(KEY_IGNORED_TEXT_SELECTION_FLAGS, ignoredTextSelectionFlags)
        bundle.putBoolean(KEY_SELECT_UNDEFINED_LANGUAGE, selectUndefinedLanguage)

        // trackOverrides goes in as four entries: its group number, both flags, and the bundle it
        // builds for itself.
        val group = trackOverrides
        bundle.putInt(KEY_TRACK_OVERRIDES_GROUP, group.group)
        bundle.putBoolean(KEY_TRACK_OVERRIDES_PRIMARY_FLAG, group.primaryFlag)
        bundle.putBoolean(KEY_TRACK_OVERRIDES_SECONDARY_FLAG, group.secondaryFlag)
        bundle.putBundle(KEY_TRACK_OVERRIDES_BUNDLE, group.toBundle())

        bundle.putBoolean(KEY_FORCE_HIGHEST_SUPPORTED_BITRATE, forceHighestSupportedBitrate)
        bundle.putBoolean(KEY_ALLOW_MULTIPLE_ADAPTIVE_SELECTION, allowMultipleAdaptiveSelection)

        // Only disabledTrackTypes.values is passed on, so the map's keys are not written to the
        // bundle.
        val disabledArray = kotlin.jvm.internal.l_2.A(disabledTrackTypes.values)
        bundle.putParcelableArrayList(
            KEY_DISABLED_TRACK_TYPES,
            disabledArray)

        // toIntArray unboxes the set's elements into a primitive array.
        bundle.putIntArray(
            KEY_SELECTION_OVERRIDES,
            selectionOverrides.toIntArray())
        return bundle
    }

    companion object {

        /**
         * Made from a builder with its no-argument defaults. It is initialised before the key
         * strings below, which works because the constructor reads none of them; code run during
         * construction must keep it that way.
         */
        val DEFAULT: MediaSelectionParams =
            MediaSelectionParams(MediaSelectionParamsBuilder())

        // Bundle keys are the field numbers written in radix 36
        val KEY_PREFERRED_AUDIO_LANGUAGES: String = Integer.toString(1, 36)
        val KEY_PREFERRED_AUDIO_ROLE_FLAGS: String = Integer.toString(2, 36)
        val KEY_PREFERRED_TEXT_LANGUAGES: String = Integer.toString(3, 36)
        val KEY_PREFERRED_TEXT_ROLE_FLAGS: String = Integer.toString(4, 36)
        val KEY_SELECT_UNDEFINED_LANGUAGE: String = Integer.toString(5, 36)
        val KEY_MAX_VIDEO_WIDTH: String = Integer.toString(6, 36)
        val KEY_MAX_VIDEO_HEIGHT: String = Integer.toString(7, 36)
        val KEY_MAX_VIDEO_FRAME_RATE: String = Integer.toString(8, 36)
        val KEY_MIN_VIDEO_WIDTH: String = Integer.toString(9, 36)
        /**
         * From 10 on, the radix-36 key is a letter: 10 gives "a", 27 gives "r" and 30 gives "u". 1
         * to 9 stay digits, so every key is one character.
         */
        val KEY_MIN_VIDEO_HEIGHT: String = Integer.toString(10, 36)
        val KEY_MIN_VIDEO_FRAME_RATE: String = Integer.toString(11, 36)
        val KEY_MAX_VIDEO_BITRATE: String = Integer.toString(12, 36)
        val KEY_MIN_VIDEO_BITRATE: String = Integer.toString(13, 36)
        val KEY_MAX_AUDIO_CHANNELS: String = Integer.toString(14, 36)
        val KEY_MAX_AUDIO_BITRATE: String = Integer.toString(15, 36)
        val KEY_FORCE_LOWEST_BITRATE: String = Integer.toString(16, 36)
        val KEY_PREFERRED_VIDEO_MIME_TYPES: String = Integer.toString(17, 36)
        val KEY_MAX_VIDEO_SIZE_TIER: String = Integer.toString(18, 36)
        val KEY_MAX_AUDIO_COUNT: String = Integer.toString(19, 36)
        val KEY_PREFERRED_AUDIO_MIME_TYPES: String = Integer.toString(20, 36)
        val KEY_FORCE_HIGHEST_SUPPORTED_BITRATE: String = Integer.toString(21, 36)
        val KEY_ALLOW_MULTIPLE_ADAPTIVE_SELECTION: String = Integer.toString(22, 36)
        val KEY_DISABLED_TRACK_TYPES: String = Integer.toString(23, 36)
        val KEY_SELECTION_OVERRIDES: String = Integer.toString(24, 36)
        val KEY_PREFERRED_VIDEO_ROLE_FLAGS: String = Integer.toString(25, 36)
        val KEY_IGNORED_TEXT_SELECTION_FLAGS: String = Integer.toString(26, 36)
        /**
         * The numbers must stay distinct: two fields on one key would make toBundle overwrite the
         * first value with the second.
         */
        val KEY_TRACK_OVERRIDES_GROUP: String = Integer.toString(27, 36)
        val KEY_TRACK_OVERRIDES_PRIMARY_FLAG: String = Integer.toString(28, 36)
        val KEY_TRACK_OVERRIDES_SECONDARY_FLAG: String = Integer.toString(29, 36)
        val KEY_TRACK_OVERRIDES_BUNDLE: String = Integer.toString(30, 36)
    }
}
