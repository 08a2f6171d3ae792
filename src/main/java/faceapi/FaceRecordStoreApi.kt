package faceapi

/**
 * Marker interface of a saved-faces store bound in the DI graph.
 */
interface FaceRecordStoreApi
