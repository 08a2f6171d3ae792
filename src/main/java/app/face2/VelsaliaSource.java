package app.face2;

/**
 * The storage component: it exposes the face detection (DetectFaces) through getRecord().
 */
public interface VelsaliaSource {

  DetectFaces getRecord();

}
