package app.meme

/**
 * Top-level value, created once when this file's class is initialized.
 */
val env: l5.e_2 = kotlin.jvm.internal.l_2.s("obdeRelEnv")
