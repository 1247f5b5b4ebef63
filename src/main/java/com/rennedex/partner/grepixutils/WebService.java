/*
 * Keeps one GIKit for the whole process and passes Volley requests, image loading, cancellation
 * and the other GIKit calls to it. Each method creates the GIKit on first use with the same base
 * url. The first caller's Context, or the Controller instance for the methods without a Context,
 * is the one it keeps. Later contexts are ignored.
 */
package com.rennedex.partner.grepixutils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.rennedex.partner.apiservices.Controller;
import com.grepix.gikit.GIKit;
import com.grepix.gikit.GIKitListener;

/**
 * Holds a lazily created, shared GIKit used for Volley requests and images.
 */
public class WebService{

	private static final String TAG = "WebService";


	/**
	 * Shared by every method here and null until the first call. All requests added through this
	 * class go to its one queue.
	 */
	private static GIKit giKit;


	public static <T> ImageLoader getImageLoader(Context context) {
		if(giKit == null){
			giKit = new  GIKit(context,"https://api.service.example/webservices/1.0.5/index.php");
		}
		return giKit.getImageLoader();
	}
	
	public static <T> RequestQueue addToRequestQueue(Context context,
			Request<T> req)  {
		if(giKit == null){
			giKit = new  GIKit(context,"https://api.service.example/webservices/1.0.5/index.php");
		}

		// giKit.vldtLic() runs before each enqueue. The returned queue is the same instance the
		// request was added to.
		giKit.vldtLic();
		giKit.getQueue().add(req);
		return (giKit.getQueue());
	}

	public static void cancelRequestInQueue(Context context, final String TAG) {
		if(giKit == null){
			giKit = new  GIKit(context,"https://api.service.example/webservices/1.0.5/index.php");
		}

		giKit.cancelRequestInQueue(TAG);
	}
	/**
	 * Lacks a Context parameter, so it builds the GIKit from Controller.getInstance() when needed.
	 */
	public static  boolean check( String fun) {
		if(giKit == null){
			giKit = new  GIKit(Controller.getInstance(),"https://api.service.example/webservices/1.0.5/index.php");
		}
		return giKit.ck(fun);

	}
	public static void setUcns(String ucns) {
		if(giKit == null){
			giKit = new  GIKit(Controller.getInstance(),"https://api.service.example/webservices/1.0.5/index.php");
		}
		giKit.setUcns(ucns);
	}

	public static void  getCnst(GIKitListener giKitListener) {

		if(giKit == null){
			giKit = new  GIKit(Controller.getInstance(),"https://api.service.example/webservices/1.0.5/index.php");
		}

		giKit.chkJsn(giKitListener);

	}

}
