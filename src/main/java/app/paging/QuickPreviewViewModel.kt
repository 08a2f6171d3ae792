/*
 * Provides small functions that each combine two flow values into one: cancelling the previous
 * paging generation, appending a Recent category, finding a meme by UUID, filtering faces by id,
 * and pairing a search state with its source.
 */
package app.paging

import app.face2.DetectedFace
import app.meme.model.Velsalia
import app.meme.model.VelsaliaCategory
import app.telvato.VelsaliaSource
import app.telvato.SearchState
import java.util.UUID
import meme.Meme

// Cancels the job of the previous generation and moves on to the next one.
fun arrange(
    sharedFlow: PagingGeneration,
    stateFlow: PagingGeneration
): PagingGeneration {
    // The old generation's snapshot job is cancelled with no cause, and the new generation is
    // returned unchanged.
    sharedFlow.snapshot.job.cancel(null)
    return stateFlow
}

// Appends a "Recent" category when there are recent memeplates.
fun merge(
    sharedFlow: List<VelsaliaCategory>,
    stateFlow: List<Velsalia>
): List<VelsaliaCategory> {
    val cat = VelsaliaCategory("RECENT_ID", "Recent", null, stateFlow)
    val category = if (stateFlow.isNotEmpty()) cat else null
    // With three categories and two recents the result has four entries; with no recents it has
    // the same three.
    return sharedFlow + listOfNotNull(category)
}

fun findMeme(filterType: UUID, selected: List<Meme>?): Meme? {
    // A null list and a missing UUID both give null, and the first match wins.
    if (selected != null) {
        for (item in selected) {
            if (item.uuid == filterType) return item
        }
    }

    return null
}

// Keeps only the faces whose id is in the given list.
fun setupFlows(sharedFlow: List<DetectedFace>, resultFlow: List<String>): List<DetectedFace> {
    val IN = ArrayList<DetectedFace>()
    for (element in sharedFlow) {
        if (element.faceId in resultFlow) {
            IN.add(element)
        }
    }

    return IN
}

fun pairSearchState(sharedFlow: SearchState, stateFlow: VelsaliaSource): Pair<SearchState, VelsaliaSource> {
    return Pair(sharedFlow, stateFlow)
}

fun mergeWithMimeTypes(resultFlow: List<VelsaliaCategory>, sharedFlow: List<Velsalia>): List<VelsaliaCategory> {
    val value = ArrayList<VelsaliaCategory>(resultFlow.size)
    for (item in resultFlow) {
        // The number and order of categories stay the same; only each memeplates list is replaced
        // by the result of ir.y_2.c.
        value.add(item.copyWithMemeplates(ir.y_2.c(item.memeplates)))
    }
    val cat = VelsaliaCategory("RECENT_ID", "Recent", null, sharedFlow)

    val category = if (sharedFlow.isNotEmpty()) cat else null
    return value + listOfNotNull(category)
}
