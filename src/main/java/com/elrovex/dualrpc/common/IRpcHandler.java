package com.elrovex.dualrpc.common;

/***
 * Marker interface to indicate that an object is an rpc handler.
 */
public interface IRpcHandler {
    //marker 
}
