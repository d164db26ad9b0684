/*
 * Holds a single ConnectionManager, fixed at construction, in the field client.
 */
package app.holder;

import connection.ConnectionManager;

public final class ClientHolder {
    public final ConnectionManager client;

    public ClientHolder(ConnectionManager connectionManager) {
        this.client = connectionManager;
    }
}
