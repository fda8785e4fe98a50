/*
 * Holds a rotation about the screen's z axis as a pair of 4x4 OpenGL matrices, one for the angle
 * and one for its negation. transformPoint maps 2D points through either of them. setAngle
 * rebuilds both matrices and the rotated flag together, so they always agree. An angle of exactly
 * 0 or ±360 collapses back to the identity with rotated false.
 */
package beldatro.android.map;

import android.opengl.Matrix;

class RotationMatrix
{
  float[] forwardMatrix;
  float[] inverseMatrix;
  float angle;
  boolean rotated = false;

  RotationMatrix()
  {
    this.forwardMatrix = null;
    this.forwardMatrix = new float[16];
    Matrix.setIdentityM( this.forwardMatrix, 0 );
    this.inverseMatrix = new float[16];
    Matrix.setIdentityM( this.inverseMatrix, 0 );
  }

  float getAngle()
  {
    return this.angle;
  }

  /**
   * The point becomes the homogeneous vector (x, y, 0, 1). The inverse matrix undoes the forward
   * one: forward 90° sends (1, 0) to about (0, 1), and inverse brings it back.
   */
  ScreenPoint transformPoint(float x, float y, boolean inverse)
  {
    float[] input = new float[4];
    input[0] = x;
    input[1] = y;
    input[2] = 0.0F;
    input[3] = 1.0F;
    float[] result = new float[4];
    if (inverse)
      Matrix.multiplyMV(result, 0, this.inverseMatrix, 0, input, 0);
    else
      Matrix.multiplyMV(result, 0, this.forwardMatrix, 0, input, 0);
    return new ScreenPoint(Float.valueOf(result[0]), Float.valueOf(result[1]));
  }

  void setAngle(float newAngle)
  {
    this.angle = newAngle;
    this.rotated = true;
    this.forwardMatrix = new float[16];
    Matrix.setIdentityM( this.forwardMatrix, 0 );
    Matrix.rotateM( this.forwardMatrix, 0, this.angle, 0.0F, 0.0F, 1.0F );
    this.inverseMatrix = new float[16];
    Matrix.setIdentityM( this.inverseMatrix, 0 );
    Matrix.rotateM( this.inverseMatrix, 0, -this.angle, 0.0F, 0.0F, 1.0F );
    // Only exact values reset the rotation, so 720 or 359.9 still counts as rotated.
    if ((this.angle == 0.0F) || (Math.abs(this.angle) == 360.0F))
    {
      this.angle = 0.0F;
      this.rotated = false;
      this.forwardMatrix = new float[16];
      Matrix.setIdentityM( this.forwardMatrix, 0 );
      this.inverseMatrix = new float[16];
      Matrix.setIdentityM( this.inverseMatrix, 0 );
    }
  }

  boolean isRotated()
  {
    return this.rotated;
  }
}
