/*
 * Installs a factory that throws and checks that FingerprintFactory reports the failure as a
 * FingerprintException that keeps it as a cause. The manager is made only once, so the factory
 * must be set before any createFingerprintManager call in the JVM.
 */
package so.fingerprint;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Ошибка фабрики вызывающего приходит как FingerprintException с причиной (своя JVM: менеджер
 * создается один раз)
 */
public class FingerprintFactoryFailureTest
  {
  //////////////////////////////////////////////////////////////////////////////
  @Test
  public void factoryFailureKeepsCause() throws Exception
    {
    final FingerprintException failure = new FingerprintException("No database.");
    FingerprintFactory.setFingerprintManagerFactory(new FingerprintManagerFactory()
      {
      public FingerprintManager createFingerprintManager() throws FingerprintException
        {
        throw failure;
        }
      });
    try
      {
      FingerprintFactory.createFingerprintManager();
      fail();
      }
    catch(FingerprintException ex)
      {
      // The factory's exception sits two causes deep, with one wrapping exception between it and
      // the exception thrown here.
      assertSame(failure, ex.getCause().getCause());
      }
    }
  }
