/*
 * Produces a URL-encoded HMAC-SHA256 signature for a REST request. signUrl splits the URL into
 * path and query parameters. buildSignString joins the method, the path relative to baseUrl, the
 * sorted re-encoded parameters and a body digest with newlines. hmacSha256 then signs that string
 * with the secret key. Any failure makes signUrl return null.
 */
package com.valvirex.sdk.util;

import android.log.L;
import android.util.Log;

import com.valvirex.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class RequestSigner {

  private static boolean useDevServer = true;

  /**
   * Chosen once per instance from the static flag, so setUseDevServer only affects signers created
   * after it is called.
   */
  private String baseUrl = useDevServer ? "https://dev.api-host.example/api/rest/external/v3/" : "https://api-host.example/api/rest/external/v3/";
  private String tag = RequestSigner.class.getSimpleName();


  public static void setUseDevServer(boolean useDevServer) {
    RequestSigner.useDevServer = useDevServer;
  }

  /*
	 *
	 * 签名规则为
	RequestMethod\n
	API Path\n
	UrlParam1=value01&UrlParam2=value02…&UrlParamN=value0N\n
	requestBody摘要
	*
	 */
  protected String buildSignString(String API, Map<String, String> params, String body, String method)
          throws Exception {
    StringBuffer buffer = new StringBuffer(method);
    // Strips the first baseUrl.length() characters of the path, so the API URL must begin with
    // this instance's baseUrl.
    buffer.append("\n").append(API.substring(baseUrl.length())).append("\n");
    List<String> keys = new ArrayList<>(params.keySet());
    // 对参数按key的字典序排序
    Collections.sort(keys);
    for (String key : keys) {
      buffer.append(key).append("=");
      try {
        buffer.append(URLEncoder.encode(params.get(key), "UTF-8"));
      } catch (UnsupportedEncodingException e) {
      }
      buffer.append("&");
    }
    // 删除最后一个"&"
    buffer.deleteCharAt(buffer.length() - 1);
    buffer.append("\n");

    byte[] sbytes = body.getBytes("utf-8");
    if (0 != sbytes.length) {
      // Only the first 100 bytes of the body are digested. A 250-byte body, for example,
      // contributes bytes 0 to 99.
      String sHashCode = DigestUtil.digest(sbytes.length > 100 ? Arrays.copyOf(sbytes, 100) : sbytes);
      // The digest string is Base64-decoded back to text before it is appended; if decoding fails,
      // nothing is added.
      String decodeData = Base64Decoder.decodeBase64OrDefault(sHashCode, "");
      Log.i(tag,"body is "+decodeData);
      buffer.append(decodeData);
    } else {
      buffer.append(Base64Decoder.decodeBase64OrDefault(DigestUtil.digest(""), ""));
    }
    return buffer.toString();
  }

  private String hmacSha256(String data, String key) throws SignatureException {
    String result;
    try {
      SecretKeySpec signingKey = new SecretKeySpec(key.getBytes("UTF8"), "HmacSHA256");
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(signingKey);
      byte[] rawHmac = mac.doFinal(data.getBytes("UTF8"));
      result = new String(Base64.encode(rawHmac, 2), "UTF8");
    } catch (Exception e) {
      // Any key, algorithm or encoding failure is rethrown as a SignatureException.
      throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
    }
    return result;
  }

  public String signUrl(String payload, String HTTPMethod, String secretKey, String url) {
    try {
      Map<String, String> params = new HashMap<>();
      int index = url.indexOf("?");
      // Everything after the first "?" is treated as the query. Each pair must contain "=",
      // otherwise strs[1] throws and the method returns null.
      String paramsStr = url.substring(index + 1);
      for (String param : paramsStr.split("&")) {
        String[] strs = param.split("=");
        params.put(strs[0], strs[1]);
      }
      String shouldSignStr = buildSignString(url.substring(0, index), params, payload, HTTPMethod);
      L.i(tag,shouldSignStr);
      String signature = hmacSha256(shouldSignStr, secretKey);
      Log.i(tag,signature);
      // Spaces in the signature become "+" before the final URL encoding.
      signature = signature.replace(" ","+");
      Log.i(tag, "after replace signature = "+signature);
      return URLEncoder.encode(signature, "utf-8");
    } catch (Exception e) {
      L.e(tag,e.toString());
      return null;
    }
  }
}
