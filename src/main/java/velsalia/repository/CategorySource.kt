package velsalia.repository

import app.meme.model.VelsaliaCategory
import kotlinx.coroutines.flow.Flow

/** The stored categories with their memeplates, re-emitted on every change. */
interface CategorySource {
    fun observeCategories(): Flow<List<VelsaliaCategory>>
}
