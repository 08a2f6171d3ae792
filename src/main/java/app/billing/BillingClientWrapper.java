/*
 * Wraps a billing client that is reached only through reflection. The constructor stores the
 * client object, its Class objects, its resolved Method handles and a QueryParamsReflection
 * bundle, and makes an empty listener set. queryInAppPurchases builds a params object with the
 * bundle's builder methods, using the type "inapp" and the given SKU list. It wraps onComplete in
 * a dynamic proxy that implements the client's listener interface, then passes the params and the
 * proxy to the client. The static fields are shared by every wrapper.
 */
package app.billing;

import android.content.Context;

import app.iap.BillingWrapperCompanion;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BillingClientWrapper {
   public static final BillingWrapperCompanion Companion = new BillingWrapperCompanion();

   public static BillingClientWrapper instance;

   /**
    * Starts false, and is the same flag for every wrapper; AtomicBoolean lets threads read and
    * flip it without a lock.
    */
   public static final AtomicBoolean initialized = new AtomicBoolean(false);

   public static final AtomicBoolean connected = new AtomicBoolean(false);

   /**
    * A raw ConcurrentHashMap takes any key and value type, but like any ConcurrentHashMap it
    * rejects null keys and values.
    */
   public static final ConcurrentHashMap pendingCallbacks = new ConcurrentHashMap();

   public static final ConcurrentHashMap productCache = new ConcurrentHashMap();

   public final Class billingClientClass;

   public final Object billingClient;

   public final Context context;

   public final Class purchaseClass;

   public final Class skuDetailsClass;

   public final Class historyClass;

   public final Class ownedItemsClass;

   public final Class listenerInterface;

   public final Class callbackClass;

   public final Method queryMethod;

   public final Method consumeMethod;

   public final Method acknowledgeMethod;

   public final Method getPurchasesMethod;

   public final Method launchFlowMethod;

   public final Method setListenerMethod;

   public final Method queryDetailsMethod;

   /**
    * Starts empty for each wrapper; a CopyOnWriteArraySet drops duplicate entries and can be
    * iterated while other threads add or remove.
    */
   public final CopyOnWriteArraySet listeners;

   public final QueryParamsReflection methodsBundle;

   /**
    * Only stores its arguments and makes no reflective lookups or calls. Every Class and Method
    * must already belong to billingClient's library, and a null one fails only when it is first
    * used.
    */
   public BillingClientWrapper(Context context, Object billingClient, Class billingClientClass, Class skuDetailsClass, Class purchaseClass, Class historyClass, Class ownedItemsClass, Class listenerInterface, Class callbackClass, Method queryMethod, Method consumeMethod, Method acknowledgeMethod, Method getPurchasesMethod, Method launchFlowMethod, Method setListenerMethod, Method queryDetailsMethod, QueryParamsReflection methodsBundle) {
      super();
      this.context = context;
      this.billingClient = billingClient;
      this.billingClientClass = billingClientClass;
      this.skuDetailsClass = skuDetailsClass;
      this.purchaseClass = purchaseClass;
      this.historyClass = historyClass;
      this.ownedItemsClass = ownedItemsClass;
      this.listenerInterface = listenerInterface;
      this.callbackClass = callbackClass;
      this.queryMethod = queryMethod;
      this.consumeMethod = consumeMethod;
      this.acknowledgeMethod = acknowledgeMethod;
      this.getPurchasesMethod = getPurchasesMethod;
      this.launchFlowMethod = launchFlowMethod;
      this.setListenerMethod = setListenerMethod;
      this.queryDetailsMethod = queryDetailsMethod;
      this.methodsBundle = methodsBundle;
      this.listeners = new CopyOnWriteArraySet();
   }

   // Builds the "inapp" query parameters reflectively and runs the query with a proxied listener.
   public final void queryInAppPurchases(ArrayList skuList, Runnable onComplete) {
      Class cls = this.listenerInterface;
      Class[] clsArray = new Class[] { cls };
      // The proxy implements only listenerInterface and comes from that interface's own class
      // loader. This lets the billing library accept it as its own listener type, and its calls
      // reach this handler together with onComplete and the int 1.
      BillingInvocationHandler proxyHandler = new BillingInvocationHandler(this, onComplete, 1);
      Object listener = Proxy.newProxyInstance(cls.getClassLoader(), (Class[])clsArray, (proxyHandler));
      Object[] empty = new Object[0];
      QueryParamsReflection params = this.methodsBundle;
      // The builder factory is invoked statically, with a null receiver and no arguments.
      Object builder = com.bumptech.glide.d_2.o(params.paramsClass, (Object)null, params.newBuilderMethod, empty);
      // Stays null if any link in the builder chain returns null, and the later links are then
      // skipped. A broken chain therefore sends null params onward instead of throwing here.
      Object session = null;
      if (builder != null) {
         Object[] args = new Object[] { "inapp" };
         session = com.bumptech.glide.d_2.o(params.builderClass, (Object)builder, params.setTypeMethod, args);
         if (session != null) {
            Object[] args2 = new Object[] { skuList };
            session = com.bumptech.glide.d_2.o(params.builderClass, session, params.setListMethod, args2);
            if (session != null) {
               session = com.bumptech.glide.d_2.o(params.builderClass, session, params.buildMethod);
            }
         }
      }

      Object[] args3 = new Object[] { session, listener };

      // Passes the params, or null, and the proxy to billingClient through setListenerMethod.
      // queryMethod is not used on this path. The method returns without waiting for the listener
      // to be called.
      com.bumptech.glide.d_2.o(this.billingClientClass, this.billingClient, this.setListenerMethod, args3);

   }
}
