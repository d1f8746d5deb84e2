package com.fenvovio.yuanlian.http;

/**
 * Paths of the ticket requests, under Constants.HTTP_URLs, as BaseCallback's label.
 */
public class Server {
    public static final String ChoosePubTicketNew = "share/ChoosePubTicketNew2";
    public static final String ChoosePubTicketChat = "share/ChoosePubTicketChat";
}
