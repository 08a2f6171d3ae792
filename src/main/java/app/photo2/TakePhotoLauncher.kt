package app.photo2

/**
 * Something that starts taking a photo with the system camera, asking for the camera permission
 * first where needed ([TakePhotoLauncherState]).
 */
interface TakePhotoLauncher
