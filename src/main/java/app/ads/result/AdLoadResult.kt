package app.ads.result

/**
 * Result of an AdLoader call. Loads end in Success or Failure; shows end in an AdShowResult, which
 * is also an AdLoadResult because AdLoader resumes one continuation type for both.
 */
interface AdLoadResult
