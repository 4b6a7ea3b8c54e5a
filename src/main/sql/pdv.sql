-- pdv.db: schema and initial row of the app's main database (built with: sqlite3 pdv.db ".read src/main/sql/pdv.sql").
CREATE TABLE CADASTROPRODUTO (
    AUTOCODIGO INTEGER PRIMARY KEY AUTOINCREMENT,
    codigo TEXT,
    nome TEXT,
    estoque NUMERIC,
    univend TEXT,
    g3 TEXT,
    ncm TEXT,
    cor TEXT,
    class TEXT,
    precocompra TEXT,
    precovenda TEXT,
    grupo TEXT,
    subgrupo TEXT,
    indiceweb TEXT,
    creditop TEXT,
    revenda TEXT,
    qtmin NUMERIC,
    genero TEXT,
    fator TEXT,
    receita TEXT,
    pontos TEXT,
    validade2 TEXT,
    imagem BLOB
);

CREATE TABLE CAIXA (
    tipo TEXT,
    data TEXT,
    valor TEXT,
    atualuser TEXT,
    matriz TEXT,
    observacao TEXT,
    numerotit TEXT,
    grupo TEXT,
    subgrupo TEXT
);

CREATE TABLE cartoes (
    indice INTEGER PRIMARY KEY AUTOINCREMENT,
    nome TEXT
);

CREATE TABLE CLIENTESNOVO (
    indice INTEGER PRIMARY KEY AUTOINCREMENT,
    nome TEXT,
    endereco TEXT,
    numero TEXT,
    bairro TEXT,
    cidade TEXT,
    estado TEXT,
    cep TEXT,
    cpf TEXT,
    rg TEXT,
    matriz TEXT,
    telefone TEXT,
    celular TEXT,
    fax TEXT,
    estadocivil TEXT,
    emissor TEXT,
    naturalidade TEXT,
    nacionalidade TEXT,
    cnh TEXT,
    cartaodecredito TEXT,
    codigocliente TEXT,
    z2 TEXT,
    z3 TEXT,
    z5 TEXT,
    datanasc TEXT,
    obs TEXT,
    email TEXT,
    indiceweb TEXT,
    lastsync TEXT
);

CREATE TABLE CONTASPAGAR (
    indice INTEGER PRIMARY KEY AUTOINCREMENT,
    numtitulo TEXT,
    cliente TEXT,
    fatura TEXT,
    dataemi TEXT,
    parcela TEXT,
    historico TEXT
);

CREATE TABLE CONTASRECEBER (
    indice INTEGER PRIMARY KEY AUTOINCREMENT,
    numtitulo TEXT,
    cliente TEXT,
    dataemi TEXT,
    fatura TEXT,
    historico TEXT,
    situacao INTEGER
);

CREATE TABLE EMPRESA (
    nome TEXT,
    endereco TEXT,
    cidade TEXT,
    estado TEXT,
    cgc TEXT,
    ext TEXT,
    numero TEXT,
    bairro TEXT,
    cep TEXT,
    inscricao TEXT,
    g1 TEXT,
    telefone TEXT,
    g2 TEXT,
    header TEXT,
    ins1 TEXT,
    ins2 INTEGER,
    matriz TEXT,
    email TEXT,
    imagem BLOB
);

CREATE TABLE estoquemovimento (
    codigo TEXT,
    descricao TEXT,
    preco TEXT,
    quantidade TEXT,
    grupo TEXT,
    tipo TEXT,
    data TEXT,
    codigovenda TEXT
);

CREATE TABLE gruposprodutos (
    indice INTEGER PRIMARY KEY AUTOINCREMENT,
    grupo TEXT,
    subgrupo TEXT
);

CREATE TABLE IMPRESSAO (
    codigovenda TEXT,
    senha TEXT,
    IMPRESSAO TEXT
);

CREATE TABLE MESASATIVAS (
    indice INTEGER PRIMARY KEY AUTOINCREMENT,
    mesa TEXT,
    item TEXT,
    codigo TEXT,
    produto TEXT,
    qt TEXT,
    valor TEXT,
    loja TEXT,
    subgrupo TEXT,
    cliente TEXT,
    grupo TEXT,
    com TEXT,
    gar TEXT,
    currentuser TEXT,
    status TEXT,
    tipo TEXT
);

CREATE TABLE MESASATIVAS2 (
    nomedamesa TEXT,
    opcao2 TEXT
);

CREATE TABLE NF (
    indice INTEGER PRIMARY KEY AUTOINCREMENT,
    a1 TEXT,
    a3 TEXT,
    b12 TEXT,
    e2 TEXT,
    g11 TEXT,
    g17 TEXT,
    g19 TEXT,
    h1 TEXT,
    i1 TEXT,
    j1 TEXT,
    IMPRESSAO TEXT
);

CREATE TABLE NF2 (
    z1 TEXT,
    z2 TEXT,
    z3 TEXT,
    z4 TEXT,
    z5 TEXT,
    z6 TEXT
);

CREATE TABLE NUMERACAO (
    TIPO TEXT,
    NUMERO TEXT,
    OUTRO TEXT
);

CREATE TABLE ORDEMCOMPRA (
    z1 TEXT,
    z2 TEXT
);

CREATE TABLE PEDIDOVENDA (
    indice INTEGER PRIMARY KEY AUTOINCREMENT,
    nomeorcamento TEXT,
    data TEXT,
    matriz TEXT,
    a1 TEXT,
    a2 TEXT,
    a3 TEXT,
    a4 TEXT,
    a5 TEXT,
    a6 TEXT,
    g1 TEXT,
    g2 TEXT,
    g3 TEXT,
    g4 TEXT,
    g5 TEXT,
    g6 TEXT,
    g7 TEXT
);

CREATE TABLE PEDIDOVENDA2 (
    indice INTEGER PRIMARY KEY AUTOINCREMENT,
    nomeorcamento TEXT,
    matriz TEXT,
    b1 TEXT,
    b2 TEXT,
    b3 TEXT,
    b4 TEXT,
    b5 TEXT,
    b6 TEXT,
    b7 TEXT,
    b8 TEXT,
    b9 TEXT,
    b10 TEXT,
    b11 TEXT,
    b12 TEXT,
    b13 TEXT,
    z1 TEXT,
    z2 TEXT,
    z3 TEXT,
    z4 TEXT,
    z5 TEXT,
    z6 TEXT,
    z7 TEXT,
    z8 TEXT,
    z9 TEXT
);

CREATE TABLE tbl1 (
    one TEXT,
    two INTEGER
);

CREATE TABLE USERS (
    indice INTEGER PRIMARY KEY AUTOINCREMENT,
    username TEXT,
    password TEXT,
    privilegios TEXT,
    comissao TEXT,
    indiceweb TEXT,
    referencia TEXT,
    tipo TEXT
);

CREATE TABLE vendasmovimento (
    indice INTEGER PRIMARY KEY AUTOINCREMENT,
    codigovenda TEXT,
    data TEXT,
    status INTEGER,
    cpf TEXT,
    cartao TEXT,
    enviouemail TEXT,
    parcela TEXT,
    valorrecebido TEXT,
    impressao TEXT,
    valortotalreal TEXT,
    descontoaplicado TEXT,
    emdinheiro TEXT,
    emcheque TEXT,
    emcartao TEXT,
    emredeshop TEXT,
    emticket TEXT,
    totalgeral TEXT,
    varejo TEXT
);

INSERT INTO EMPRESA (nome, ins2) VALUES ('SUA EMPRESA', 0);
