/*
 * Builds the FingerprintManager that FingerprintFactory hands out.
 */
package so.fingerprint;

public interface FingerprintManagerFactory
  {
  FingerprintManager createFingerprintManager() throws FingerprintException;
  }
