/*
 * Runs the validator against the database whose URL is in B101_DB_URL. A one-time setup opens the
 * connection and adds one row to each of two name registries. One test loads the example
 * declaration and reads back the stored result and element values. The other calls the name check
 * directly for codes not in the registries. Both tests share the single static connection.
 */
package fenlevio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import dec.DECError;
import fenlevio.v0.DbAccessImpl;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Loads declarations into the stand-in database that stubs/with-postgres.sh names in B101_DB_URL. */
class DbLoadTest
{
	static Connection connection;

	@BeforeAll
	static void registries() throws Exception
	{
		connection = DriverManager.getConnection(System.getenv("B101_DB_URL"));
		// Because of on conflict do nothing, repeated runs against a database that already holds
		// these rows still pass.
		connection.createStatement().execute(
				"insert into ivg_rc.rcf_cnpnif values ('1800101420010', 'POPESCU', 'ION') on conflict do nothing;"
				+ "insert into codfisc.cod_platitori values ('23456783', 'ALTA FIRMA S.A.') on conflict do nothing");
	}

	/**
	 * Returns only the first column of the first row; each query here yields one row.
	 */
	static String first(String query) throws Exception
	{
		ResultSet rs = connection.createStatement().executeQuery(query);
		rs.next();
		return rs.getString(1);
	}

	@Test
	void loadsDeclarationAndChecksNames() throws Exception
	{
		List<DECError> errors = new Validator().validate(new File("examples/b101.xml"), connection);
		assertEquals(List.of("VerifBazaANAF"), errors.stream().map(e -> e.rule()).toList());
		assertEquals(true, errors.get(0).message().startsWith("Pentru CUI= 23456783"));
		// max(id) picks the newest declaration row, which is the one just loaded while nothing
		// else writes at the same time.
		String id = first("select max(id) from b101_loader.declaratie");
		assertEquals("declaratia " + id + ": alte_iban 1, beneficiar 2, caseta 1, cetatenie 2, conturi 2, imputernicit 1; 1 erori",
				first("select rezultat from b101_loader.declaratie where id = " + id));
		assertEquals("{RO07BTRL0100000000000003,\"BANCA DOI\",642,EUR}",
				first("select valori from b101_loader.element where tip = 'alte_iban' and declaratie = " + id));
	}

	@Test
	void nameCheckOfUnregisteredCodes() throws Exception
	{
		DbAccessImpl db = new DbAccessImpl();
		db.connectDB(connection);
		// The first element differs by code length: 0 for the 13-digit code, 1 for the 8-digit
		// one.
		assertArrayEquals(new String[] {"0", "CNP= 2850315400127 nu a fost gasit in baza de date ANAF"},
				db.verificareNume("2850315400127", "IONESCU MARIA"));
		assertArrayEquals(new String[] {"1", "CUI= 18590125 nu a fost gasit in baza de date ANAF"},
				db.verificareNume("18590125", "BANCA DOI"));
	}
}
