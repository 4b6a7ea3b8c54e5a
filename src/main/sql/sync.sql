-- sync.db: schema of the app's sync queue database (built with: sqlite3 sync.db ".read src/main/sql/sync.sql").
CREATE TABLE SYNC (
    indice INTEGER PRIMARY KEY AUTOINCREMENT,
    sql TEXT,
    sincronizou INTEGER,
    outros1 TEXT
);
