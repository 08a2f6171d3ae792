package meme.contract

/**
 * Type under which the graph hands out meme.store.MemeRepositoryImpl. No caller in the tree calls a
 * member on it yet.
 */
interface MemeRepositoryImplContract
