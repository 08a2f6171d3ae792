package velsalia.repository

/**
 * The answer used when the memeplates API answers with no categories: a catalogue with no
 * categories and no modified_at, in the API's JSON form.
 */
const val EMPTY = """{"modified_at":null,"data":[]}"""
