/*
 * Declares an empty class with no fields or methods.
 */
package no.ralvibex.hindu02.shitchat.config;

public class ServerList {
}
