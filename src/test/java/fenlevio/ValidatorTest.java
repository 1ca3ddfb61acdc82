/*
 * Validates the example declaration without a database, along with copies of it changed by one
 * regex replacement each, and compares the rule names reported. Each case expects exactly the
 * listed rules, so an extra error anywhere in the file also fails it. One test also reads the
 * summary that validation leaves in the validator.
 */
package fenlevio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dec.DECError;
import dec.Info;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Validates the README's example declaration, and copies of it with one mistake each, as the host does. */
class ValidatorTest
{
	static List<DECError> errors(String regex, String replacement) throws Exception
	{
		Path file = Files.createTempFile("b101", ".xml");
		// replaceFirst edits only the first match. An empty regex matches at the start and inserts
		// the empty replacement, so validDeclarationHasNoErrors sees the file unchanged.
		Files.writeString(file, Files.readString(Path.of("examples/b101.xml")).replaceFirst(regex, replacement));
		// With a null connection, the file is only validated and nothing is loaded.
		return new Validator().validate(file.toFile(), null);
	}

	static List<String> rules(String regex, String replacement) throws Exception
	{
		return errors(regex, replacement).stream().map(e -> e.rule()).toList();
	}

	@Test
	void validDeclarationHasNoErrors() throws Exception
	{
		assertEquals(List.of(), rules("", ""));
	}

	@Test
	void summaryOfValidDeclaration() throws Exception
	{
		Validator validator = new Validator();
		validator.validate(new File("examples/b101.xml"), null);
		Info info = validator._info;
		assertEquals(List.of("L", "10", "2026", "POPA", "12345674", "0211234568", "3"),
				List.of(info._tipPerioada, info._luna, info._an, info._numeDeclar, info._cif, info._fax, info._sumaControl));
		assertEquals(Map.of("data_raportare", "31.10.2026", "agg_s", "2", "agg_s1", "1"), info._values);
	}

	@Test
	void declarationBeforeEveryVersionGetsOnePeriodError() throws Exception
	{
		// The new date puts the period before the version table's first row. ValidatorRoot then
		// returns only the Perioada error, whose message names 12.2009.
		List<DECError> errors = errors("31.10.2026", "15.12.2009");
		assertEquals(List.of("Perioada"), errors.stream().map(e -> e.rule()).toList());
		assertEquals(true, errors.get(0).message().contains("12.2009"));
	}

	@Test
	void rulesAcrossElements() throws Exception
	{
		assertEquals(List.of("R23"), rules("totalPlata_A=\"3\"", "totalPlata_A=\"4\""));
		assertEquals(List.of("R.IbanUnic"), rules("RO60RNCB0082000000000002", "RO87RNCB0082000000000001"));
		assertEquals(List.of("RBenef"), rules("(?s)<beneficiar tip_persoana=\"6\".*?</beneficiar>", ""));
	}

	@Test
	void attributeChecks() throws Exception
	{
		assertEquals(List.of("AtributInvalid"), rules("cui=\"12345674\"", "cui=\"12345675\""));
		assertEquals(List.of("AtributNecunoscut"), rules("<caseta ", "<caseta culoare=\"rosu\" "));
		// An emptied value and a removed attribute both give AtributObligatoriu, because
		// nextAttribute treats an empty value as absent.
		assertEquals(List.of("AtributObligatoriu"), rules("nume_caseta=\"IONESCU MARIA\"", "nume_caseta=\"\""));
		assertEquals(List.of("AtributObligatoriu"), rules(" data_raportare=\"31.10.2026\"", ""));
	}

	@Test
	void structureChecks() throws Exception
	{
		// The inserted rezidenta_tit is reported once as Structura. startElement then skips it and
		// everything inside it, so no other rule runs on it.
		assertEquals(List.of("Structura"), rules("<cetatenie cod_tara=\"642\"/>",
				"<cetatenie cod_tara=\"642\"/><rezidenta_tit cod_tara_rez_tit=\"642\"/>"));
		// the eleventh alte_iban of an account is past its maximum and is not handed on
		assertEquals(List.of("Structura"), rules("(<alte_iban [^>]*/>)", "$1".repeat(11)));
	}
}
