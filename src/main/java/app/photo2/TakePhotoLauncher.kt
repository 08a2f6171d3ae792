package app.photo2

/** A launcher of the system camera, as [TakePhotoLauncherState] is. */
interface TakePhotoLauncher
