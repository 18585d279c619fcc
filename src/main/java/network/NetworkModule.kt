package network

/** The network part of the sfcore fragments' injection graph (its services are built by the repositories). */
class NetworkModule
