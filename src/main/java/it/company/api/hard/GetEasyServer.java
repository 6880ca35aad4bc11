/*
 * An empty interface that declares no methods, so implementing it adds nothing.
 */
package it.company.api.hard;

public interface GetEasyServer {
}
