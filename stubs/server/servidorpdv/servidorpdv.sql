-- Data of the stand-in web server (servidorpdv.ServidorPdv), loaded into a fresh in-memory H2 database at each start.

CREATE TABLE CEP (cep VARCHAR(8) PRIMARY KEY, uf VARCHAR(2), cidade VARCHAR(100), bairro VARCHAR(100), tipologradouro VARCHAR(30), logradouro VARCHAR(150));
INSERT INTO CEP VALUES ('01310100', 'SP', 'São Paulo', 'Bela Vista', 'Avenida', 'Paulista');
INSERT INTO CEP VALUES ('13015904', 'SP', 'Campinas', 'Centro', 'Rua', 'Barão de Jaguara');
INSERT INTO CEP VALUES ('80020310', 'PR', 'Curitiba', 'Centro', 'Rua', 'XV de Novembro');

CREATE TABLE CIDADES (nome VARCHAR(100), uf VARCHAR(2), ibge VARCHAR(7));
INSERT INTO CIDADES VALUES ('São Paulo', 'SP', '3550308');
INSERT INTO CIDADES VALUES ('Campinas', 'SP', '3509502');
INSERT INTO CIDADES VALUES ('Curitiba', 'PR', '4106902');
INSERT INTO CIDADES VALUES ('Salvador', 'BA', '2927408');

CREATE TABLE BARES (matriz VARCHAR(20), nome VARCHAR(100), endereco VARCHAR(150), telefone VARCHAR(20));
INSERT INTO BARES VALUES ('1', 'Bar do Zé', 'Rua Augusta, 1200', '1132550001');
INSERT INTO BARES VALUES ('1', 'Adega Paulista', 'Avenida Paulista, 900', '1132550002');
INSERT INTO BARES VALUES ('1', 'Choperia Central', 'Rua XV de Novembro, 45', '4133220003');
INSERT INTO BARES VALUES ('2', 'Boteco da Praia', 'Avenida Oceânica, 300', '7133440004');
INSERT INTO BARES VALUES ('2', 'Armazém Baiano', 'Largo do Pelourinho, 12', '7133440005');

CREATE TABLE RECEPCAO (telefone VARCHAR(20) PRIMARY KEY, nome VARCHAR(100), ModoAnonimo VARCHAR(1), Status VARCHAR(20), Sexo VARCHAR(1), Aniversario VARCHAR(10), Aboutme VARCHAR(500));
INSERT INTO RECEPCAO VALUES ('5511987650001', 'Ana Souza', '0', 'SP', 'F', '15/03/1990', 'Gosto de samba');
INSERT INTO RECEPCAO VALUES ('5511987650002', 'Bruno Lima', '0', 'SP', 'M', '02/11/1985', '');

CREATE TABLE CHAT (telefone VARCHAR(20), remetente VARCHAR(20), msg VARCHAR(1000), data TIMESTAMP, apelido VARCHAR(100));
INSERT INTO CHAT VALUES ('5511987650001', '5511987650002', 'Oi, tudo bem?', TIMESTAMP '2024-05-10 09:05:00', 'Bruno');
INSERT INTO CHAT VALUES ('5511987650001', '5521998760003', 'Mesa 4 liberada', TIMESTAMP '2024-05-10 15:30:00', 'Carla');
INSERT INTO CHAT VALUES ('5511987650001', '5511987650002', 'Chego às 21h', TIMESTAMP '2024-05-10 20:45:10', 'Bruno');

CREATE TABLE EMPRESA (nome VARCHAR(200), g2 VARCHAR(200), cgc VARCHAR(20), inscricao VARCHAR(30), cep VARCHAR(10), endereco VARCHAR(200), numero VARCHAR(20), bairro VARCHAR(100), cidade VARCHAR(100), email VARCHAR(200), telefone VARCHAR(30), estado VARCHAR(2), ext VARCHAR(200), g1 VARCHAR(200), ins1 VARCHAR(200), ins2 VARCHAR(20), filial VARCHAR(30));
INSERT INTO EMPRESA (nome, g2, cgc, inscricao, cep, endereco, numero, bairro, cidade, email, telefone, estado, ext, g1, ins1, ins2, filial) VALUES ('Bar do Zé Ltda', 'Bar do Zé', '12345678000190', '110042490114', '01310-100', 'Avenida Paulista', '1000', 'Bela Vista', 'São Paulo', '5511987650002', '1132550001', 'SP', 'Bar do Zé Ltda', '', 'contato@bardoze.example', '0', '5511987650002');
