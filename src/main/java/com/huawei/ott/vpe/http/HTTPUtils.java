/*
 * Provides static helpers for the HTTP layer: deciding which request paths go over HTTPS, which
 * status codes count as errors, building URL-encoded query strings, reading a response stream into
 * a string, finding the device's IP address, and opening HTTPS connections. Two lookup tables are
 * filled once in the static initializer, before any method can run. HTTPS setup is lazy and
 * shared. The first getHTTPSURLConnection call runs initKeyManagerFactory, which loads the bundled
 * certificate and keystore from the app assets. As side effects it fills the static trust manager
 * and hostname verifier that every later connection reuses, and both methods lock on the class so
 * this setup completes once.
 */
package com.huawei.ott.vpe.http;

import android.util.SparseArray;

import com.huawei.ott.sdk.OTTSDK;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.config.ConfigUtil;
import com.huawei.ott.vpe.exception.HuaweiClientException;
import com.huawei.ott.vpe.exception.NetworkException;
import com.huawei.ott.vpe.exception.UnhandleException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.apache.http.NameValuePair;
import org.apache.http.conn.util.InetAddressUtils;

/**
 * HTTPUtils provide the common interface for HTTP communication.
 *
 */
public final class HTTPUtils {
	private static final String TAG = HTTPUtils.class.getName();
	
	/**
	 * The cacert file path
	 */
	private static final String CACERTSPATH = "cacerts.bks";
	
	/**
	 * The certificate file path
	 */
	private static final String CERTIFICATPATH = "iptv_ca.der";

	/**
	 * The certificate managing manager
	 */
	private static KeyManagerFactory kmf = null;

	/**
	 * Holds one trust manager wrapping the loaded keystore. It stays null until
	 * initKeyManagerFactory succeeds and is then passed to every SSLContext created afterwards.
	 */
	private static TrustManager[] trustAllCerts = null;

	/**
	 * The host name verifier used for https connections
	 */
	private static HostnameVerifier hostnameVerifier = null;

	/**
	 * The interface maps under https
	 */
	private static Map<String, Integer> httpsMap = new HashMap<String, Integer>();

	/**
	 * The mapping between the HTTP code and the description
	 */
	private static SparseArray<String> httpErrMap = new SparseArray<String>();

	private HTTPUtils() {
	}

	static {
		// Both tables are filled during class initialization, so isMemHTTPS and isHttpError never
		// see them empty.
		setHTTPSInterface();
		setHttpErrMap();
	}

	/**
	 * Set the mapping between the HTTP code and the description
	 */
	private static void setHttpErrMap() {
		// Only the 4xx and 5xx codes listed here count as errors for isHttpError. For example, 404
		// returns true, while 418, 506 or any 3xx code is absent and returns false.
		httpErrMap.put(400, "Bad Request");
		httpErrMap.put(401, "Unauthorized");
		httpErrMap.put(402, "Payment Required");
		httpErrMap.put(403, "Forbidden");
		httpErrMap.put(404, "Not Found");
		httpErrMap.put(405, "Method Not Allowed");
		httpErrMap.put(406, "Not Acceptable");
		httpErrMap.put(407, "Proxy Authentication Required");
		httpErrMap.put(408, "Request Timeout");
		httpErrMap.put(409, "Conflict");
		httpErrMap.put(410, "Gone");
		httpErrMap.put(411, "Length Required");
		httpErrMap.put(412, "Precondition Failed");
		httpErrMap.put(413, "Request Entity Too Large");
		httpErrMap.put(414, "Request-URI Too Long");
		httpErrMap.put(415, "Unsupported Media Type");
		httpErrMap.put(416, "Requested Range Not Satisfiable");
		httpErrMap.put(417, "Expectation Failed");
		httpErrMap.put(500, "Internal Server Error");
		httpErrMap.put(501, "Not Implemented");
		httpErrMap.put(502, "Bad Gateway");
		httpErrMap.put(503, "Service Unavailable");
		httpErrMap.put(504, "Gateway Timeout");
		httpErrMap.put(505, "HTTP Version Not Supported");
	}

	/**
	 * Set the HTTPS interface
	 */
	private static void setHTTPSInterface() {
		// Keys are a last path segment including its leading slash, which is what isMemHTTPS
		// extracts. isMemHTTPS tests only whether a key is present, not its integer value.
		httpsMap.put("/Authenticate", 1);
		httpsMap.put("/CheckPassword", 2);
		httpsMap.put("/UpdatePassword", 3);
		httpsMap.put("/ResetPassword", 4);
		httpsMap.put("/SendResetPasswordEmail", 5);
		httpsMap.put("/QueryCDR", 6);
		httpsMap.put("/QueryBill", 7);
		httpsMap.put("/QueryOrder", 8);
		httpsMap.put("/QueryMyContent", 9);
		httpsMap.put("/QueryUnSubContent", 10);
		httpsMap.put("/QueryPPV", 11);
		httpsMap.put("/FavoriteManagement", 12);
		httpsMap.put("/GetFavorite", 13);
		httpsMap.put("/LockManagement", 14);
		httpsMap.put("/GetLock", 15);
		httpsMap.put("/BookmarkManagement", 16);
		httpsMap.put("/GetBookmark", 17);
		httpsMap.put("/ReminderManagement", 18);
		httpsMap.put("/ReminderQuery", 19);
		httpsMap.put("/PlayListManagement", 20);
		httpsMap.put("/PlayListQuery", 21);
		httpsMap.put("/PlayListContentManagement", 22);
		httpsMap.put("/PlayListContentQuery", 23);
		httpsMap.put("/QueryCustomer", 24);
		httpsMap.put("/UpdateCustomer", 25);
		httpsMap.put("/UpdateCustomerAddr", 26);
		httpsMap.put("/SetMobilePayment", 27);
		httpsMap.put("/SetCreditCardPayment", 28);
		httpsMap.put("/QueryPaymentMethod", 29);
		httpsMap.put("/Authorization", 30);
		httpsMap.put("/Subscribe", 31);
		httpsMap.put("/Play", 32);
		httpsMap.put("/AllChannel", 33);
		httpsMap.put("/ChannelList", 34);
		httpsMap.put("/QueryProfile", 35);
		httpsMap.put("/ModifyProfile", 36);
		httpsMap.put("/SwitchProfile", 37);
		httpsMap.put("/QueryPVR", 38);
		httpsMap.put("/QueryPeriodPVR", 39);
		httpsMap.put("/QuerySubPVR", 40);
		httpsMap.put("/GetCustomizeConfig", 41);
		httpsMap.put("/VivacomSSOAuth", 42);
		httpsMap.put("/GetPluginInfo", 43);
		httpsMap.put("/AddProfile", 44);
		httpsMap.put("/QueryBookmark", 45);
		httpsMap.put("/CheckChannel", 46);
		httpsMap.put("/CheckTVOD", 47);
		httpsMap.put("/CheckVOD", 48);
		httpsMap.put("/CheckPVR", 49);
		httpsMap.put("/AuthorizeAndPlay", 50);
		httpsMap.put("/SubscribeAndPlay", 51);
		httpsMap.put("/DelProfile", 52);
		
	}

	/**
	 * The HTTP return code needs to be processed.
	 * 
	 * @param httpcode the HTTP status code
	 * @return whether it is HTTP error
	 */
	public static boolean isHttpError(int httpcode) {
		// SparseArray.get returns null for codes that were never put, so membership in the table
		// alone decides the result.
		if (null != httpErrMap.get(httpcode)) {
			return true;
		}
		return false;
	}

	/**
	 * Is it the interface that does not depend on the configuration file to be used in https
	 * 
	 * @param url the requested link address
	 * @return whether https is request mode
	 */
	public static boolean isMemHTTPS(String url) {
		// Without any slash the key stays null, and containsKey(null) is false because no null key
		// is ever stored.
		String urlkey = null;
		if (url.indexOf("/") != -1) {
			urlkey = url.substring(url.lastIndexOf("/"));
		}
		if (httpsMap.containsKey(urlkey)) {
			return true;
		}
		return false;
	}

	/**
	 * get the HTTP query string
	 * 
	 * @param params a list of NameValuePair parameters, composed of ParameterName and parameterValueI (pair), and the data type
	 * @return the query string
	 */
	public static String getQuery(List<NameValuePair> params) {
		// A null list yields the empty string rather than null.
		if (params != null) {
			StringBuilder query = new StringBuilder();
			// Stays true until the first pair is written, so "&" is only inserted between pairs.
			boolean hasParam = true;
			for (NameValuePair x : params) {
				try {
					String name = x.getName();
					String value = x.getValue();
					// Pairs with a null name or value are skipped and add no separator. For
					// example, (a, "x y"), (b, null), (c, "1") gives "a=x+y&c=1", because
					// URLEncoder turns a space into a plus.
					if (name != null && value != null) {
						name = URLEncoder.encode(name, "UTF-8");
						value = URLEncoder.encode(value, "UTF-8");
						if (hasParam) { // not append the amp “&” before the first parameter
							hasParam = false;
						} else {
							query.append("&");
						}

						query.append(name).append("=").append(value);
					}
				} catch (UnsupportedEncodingException e) {
					// UTF-8 is supported on every Java platform, so this branch is not expected to
					// run; if it did, only that pair would be dropped.
					DebugLog.error(TAG, e);
					// ignore
				}
			}

			return query.toString();
		}
		return "";
	}

	/**
	 * Transfer InputStream to a String data
	 * 
	 * @param is input data stream
	 * @return String data stream in the responded to HTTP client
	 * @throws IOException IO exception
	 */
	public static String streamToString(InputStream is) throws IOException {
		// The caller keeps ownership of the stream: it is read to the end but not closed here.
		StringBuilder response = new StringBuilder();
		// Without a charset argument, InputStreamReader decodes with the platform default
		// encoding.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		if (reader != null) {
			// readLine strips line terminators, so lines are joined with nothing between them; for
			// example, "a\nb\r\n" becomes "ab".
			String inputLine = reader.readLine();
			while (inputLine != null) {
				response.append(inputLine);
				inputLine = reader.readLine();
			}
		}
		return response.toString();
	}

	/**
	 * Get IP address from first non-localhost interface
	 * 
	 * @param useIPv4  true=return ipv4, false=return ipv6
	 * @return the ip address
	 */
	public static String getIPAddress(boolean useIPv4) {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface
					.getNetworkInterfaces();
			// No interfaces, no matching address and a SocketException all end in the empty
			// string.
			if (interfaces == null) {
				return "";
			}
			while (interfaces.hasMoreElements()) {
				NetworkInterface intf = interfaces.nextElement();
				Enumeration<InetAddress> addrs = intf.getInetAddresses();
				while (addrs.hasMoreElements()) {
					InetAddress addr = addrs.nextElement();
					// Loopback addresses are skipped, and the first remaining address of the
					// requested family, in enumeration order across all interfaces, is returned.
					if (!addr.isLoopbackAddress()) {
						// Upper-casing with a fixed locale only affects IPv6 hex digits and the
						// zone name, so fe80::1%wlan0 becomes FE80::1%WLAN0.
						String sAddr = addr.getHostAddress().toUpperCase(Locale.ENGLISH);
						boolean isIPv4 = InetAddressUtils.isIPv4Address(sAddr);
						if (useIPv4) {
							if (isIPv4) {
								return sAddr;
							}
						} else {
							if (!isIPv4) {
								// The zone suffix after % is cut, so FE80::1%WLAN0 is returned as
								// FE80::1.
								int delim = sAddr.indexOf('%'); // drop ip6 zone
																// suffix
								return delim < 0 ? sAddr : sAddr.substring(0, delim);
							}
						}
					}
				}
			}
		} catch (SocketException e) {
			DebugLog.error(TAG, e);
		}
		return "";
	}


	/**
	 * Returns a connection whose socket factory comes from a new TLS context built on the shared
	 * key and trust managers, and which uses the shared hostname verifier. If setup throws, kmf
	 * stays null and the next call retries it.
	 */
	public synchronized static HttpsURLConnection getHTTPSURLConnection(URL url) {
		HttpsURLConnection httpsURLConnection = null;

		// initKeyManagerFactory also sets trustAllCerts and hostnameVerifier, so checking kmf
		// alone tells whether all three are ready.
		if (kmf == null) {
			kmf = initKeyManagerFactory();
		}

		try {

			// The cast assumes an https URL; for an http URL the connection is not an
			// HttpsURLConnection, and the cast fails with ClassCastException.
			httpsURLConnection = (HttpsURLConnection) url.openConnection();

			if (null == httpsURLConnection) {
				throw new UnhandleException(
						"httpsURLConnection is null in getHttpsURLConnection");
			}

			// A new SSLContext and socket factory are built for every connection, each seeded with
			// a fresh SecureRandom.
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(kmf.getKeyManagers(), trustAllCerts, new SecureRandom());
			SSLSocketFactory factory = sslContext.getSocketFactory();
			httpsURLConnection.setHostnameVerifier(hostnameVerifier);
			httpsURLConnection.setSSLSocketFactory(factory);
		} catch (NoSuchAlgorithmException e) {
			// Missing TLS support and a failed context init become unchecked UnhandleException,
			// while I/O failures from openConnection are wrapped in the client exception type.
			throw new UnhandleException(e);
		} catch (KeyManagementException e) {
			throw new UnhandleException(e);
		} catch (IOException e) {
			throw new HuaweiClientException(e);
		}

		return httpsURLConnection;
	}

	/**
	 * Initialize certificate management
	 * 
	 * @return managing certificate manager
	 */
	private synchronized static KeyManagerFactory initKeyManagerFactory() {
		// Adds the bundled X.509 certificate to a keystore from the app assets and builds the key
		// manager factory from that store. Every checked failure is rethrown as UnhandleException,
		// so a normal return always carries a non-null factory.
		KeyManagerFactory keyManagerFactory = null;

		InputStream trustStoreStream = null;
		InputStream inStream = null;
		try {
			inStream = SessionService.getAppContext().getAssets()
					.open(CERTIFICATPATH);
			CertificateFactory cf = null;
			cf = CertificateFactory.getInstance("X.509");
			X509Certificate certificate = (X509Certificate) cf
					.generateCertificate(inStream);

			// read keystore
			trustStoreStream = SessionService.getAppContext().getAssets()
					.open(CACERTSPATH);
			KeyStore localTrustStore = null;
			// Requests a BKS store from the BC provider; NoSuchProviderException is raised if that
			// provider is not registered.
			localTrustStore = KeyStore.getInstance("BKS", "BC");
			localTrustStore.load(trustStoreStream, null);

			// The certificate is added under the alias "iptvapi" to the in-memory store only; the
			// asset file itself is not changed.
			localTrustStore.setCertificateEntry("iptvapi", certificate);

			keyManagerFactory = KeyManagerFactory.getInstance("X509");
			keyManagerFactory.init(localTrustStore, null);

			hostnameVerifier = getHostVerifier();

			// The trust manager wraps the same store, which now includes the bundled certificate.
			trustAllCerts = new TrustManager[] { new CertificateManager(
					localTrustStore) };

		} catch (UnrecoverableKeyException e) {
			throw new UnhandleException(e);
		} catch (NoSuchAlgorithmException e) {
			throw new UnhandleException(e);
		} catch (KeyStoreException e) {
			throw new UnhandleException(e);
		} catch (NoSuchProviderException e) {
			throw new UnhandleException(e);
		} catch (CertificateException e) {
			throw new UnhandleException(e);
		} catch (IOException e) {
			throw new UnhandleException(e);
		} finally {
			// Both streams are closed whether loading succeeded or failed, and closeStream accepts
			// a stream that was never opened.
			closeStream(inStream);
			closeStream(trustStoreStream);
		}
		return keyManagerFactory;
	}
	
	/**
     * The interface of the client and server side verification
     * 
     * @return, the interface of the client and server side verification
     */
    private static HostnameVerifier getHostVerifier() {
        // Only used to build the message of the exception thrown on a hostname mismatch.
        final int errorcode=902;
    	
    	return new HostnameVerifier() {
            
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // The configuration is read on every verification, so a changed setting affects
                // later handshakes.
                boolean isVerifyDnsName = ConfigUtil.getConfig(
                        OTTSDK.getApplicationContext()).isVerifyCerEnable();
                
                boolean isContinue = CertificateManager.isContinue();
                
                // The hostname is checked only when the config enables it and
                // CertificateManager.isContinue() is false; in every other case it is accepted.
                if (isVerifyDnsName && !isContinue) {
                    // Delegates to the platform default verifier, and on a mismatch throws
                    // NetworkException instead of returning false.
                    if (HttpsURLConnection.getDefaultHostnameVerifier().verify(
                            hostname, session)) {
                        return true;
                    } else {
                        throw new NetworkException("H" + errorcode + ": https ssl exception");
                    }
                }
                return true;
            }
        };
    }


	/**
	 * Release the resources of stream
	 * 
	 * @param is Inputstream
	 */
	private static void closeStream(InputStream is) {
		// Tolerates null and logs close failures instead of throwing them, so it can run in a
		// finally block without replacing an exception already in flight.
		if (is != null) {
			try {
				is.close();
			} catch (Exception e) {
				DebugLog.error(TAG, e);
			}
		}
	}
	
	
}
