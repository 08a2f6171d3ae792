/*
 * Declares the accessors through which the core component hands out its bitmap, media,
 * content-URI, MIME and memeplate-history helpers. Each getter only names the returned type; how
 * an instance is built and whether repeated calls share one is left to the implementing class.
 */
package core

import app.bitmap.CropToRect
import app.bitmap.SaveBitmapToAppLocalFiles
import app.bitmap.ScaleBitmap
import app.domain.CopyUrlToContent
import app.domain.CreateContentUri
import app.domain.EncodeFrame
import app.gallery.ContentCopier
import app.imaging.GetCorrectlyRotatedBitmap
import app.media.AppInfoSource
import app.media.ExportVideo
import app.media.LoadAndSaveBitmap
import app.media.TransformWebp
import app.media.UriBitmapLoader
import mime.MimeTypeResolver
import recent.RecentMemeplatesStore

/**
 * What the core component hands on: loading, saving, cropping and scaling bitmaps, content URIs,
 * WebP and video export, MIME types and the app's name.
 */
interface CoreComponent {
    fun getMimeTypeResolver(): MimeTypeResolver

    fun getSaveBitmapToAppLocalFiles(): SaveBitmapToAppLocalFiles

    /**
     * The return type is the class that image.LoadImageBitmapFromUri aliases, so both names refer
     * to one type.
     */
    fun getLoadImageBitmapFromUri(): UriBitmapLoader

    fun getDownloadFileToAppLocalStorage(): CopyUrlToContent

    fun getTransformWebp(): TransformWebp

    fun getExportVideo(): ExportVideo

    /**
     * The same CropToRect type that image.CropToRect aliases.
     */
    fun getCropToRect(): CropToRect

    fun getScaleBitmap(): ScaleBitmap

    fun getAppInfoSource(): AppInfoSource

    fun getContentCopier(): ContentCopier

    fun getCreateContentUri(): CreateContentUri

    fun getLoadAndSaveBitmap(): LoadAndSaveBitmap

    fun getGetCorrectlyRotatedBitmap(): GetCorrectlyRotatedBitmap

    /**
     * The recently used memeplates, which the feed shows as its "RECENT_ID" category when the list
     * is not empty.
     */
    fun getRecentMemeplatesStore(): RecentMemeplatesStore

    fun getEncodeFrame(): EncodeFrame
}
