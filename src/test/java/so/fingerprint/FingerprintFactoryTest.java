/*
 * Installs a counting factory and checks that createFingerprintManager calls it once and then
 * keeps returning the same manager.
 */
package so.fingerprint;

import static org.junit.Assert.*;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * Общий FingerprintManager: создается фабрикой вызывающего один раз
 */
public class FingerprintFactoryTest
  {
  /**
   * Counts factory calls; it is an instance field, so it starts at 0 for the test.
   */
  private int made;
  //////////////////////////////////////////////////////////////////////////////
  @Test
  public void createsManagerOnceAndSharesIt() throws Exception
    {
    // A dynamic proxy whose methods all return null, because only its identity is compared.
    final FingerprintManager manager = (FingerprintManager)Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class[]{FingerprintManager.class}, new InvocationHandler()
        {
        public Object invoke(Object pProxy, Method pMethod, Object[] pArgs)
          {
          return null;
          }
        });
    FingerprintFactory.setFingerprintManagerFactory(new FingerprintManagerFactory()
      {
      public FingerprintManager createFingerprintManager()
        {
        made++;
        return manager;
        }
      });
    assertSame(manager, FingerprintFactory.createFingerprintManager());
    assertSame(manager, FingerprintFactory.createFingerprintManager());
    // The second call returned the stored manager without calling the factory.
    assertEquals(1, made);
    }
  }
