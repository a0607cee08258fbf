/*
 * Holds a fingerprint template either as an object or as bytes; Extractor produces it and
 * listeners receive it through fingerGeneralized.
 */
package so.fingerprint;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * Отвечаюший за цифровой слепок отпечатка пальца
 */
public interface FingerprintRecord extends Serializable
  {
  void setRecord(Object pRecord);
  Object getRecord();
  byte[] getAsByte() throws FingerprintException;
  ByteBuffer getAsByteBuffer() throws FingerprintException;
  void setRecord(byte[] buffer) throws FingerprintException;
  }
