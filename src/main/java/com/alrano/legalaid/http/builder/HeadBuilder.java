/*
 * Builds HEAD requests from the same setup as a GET builder.
 */
package com.alrano.legalaid.http.builder;

import com.alrano.legalaid.http.request.OtherRequest;
import com.alrano.legalaid.http.request.RequestCall;

public class HeadBuilder extends GetBuilder
{
    @Override
    public RequestCall build()
    {
        // Passes two null leading arguments, then the method name "HEAD" and the url, tag, params,
        // headers and id inherited from the builder chain.
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
    }
}
