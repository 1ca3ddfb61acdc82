package fenlevio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Validates the README's example declaration, and copies of it with one mistake each, as the host does. */
class ValidatorTest
{
	static List<String> rules(String regex, String replacement) throws Exception
	{
		Path file = Files.createTempFile("b101", ".xml");
		Files.writeString(file, Files.readString(Path.of("examples/b101.xml")).replaceFirst(regex, replacement));
		return new Validator().validate(file.toFile()).stream().map(e -> e.rule()).toList();
	}

	@Test
	void validDeclarationHasNoErrors() throws Exception
	{
		assertEquals(List.of(), rules("", ""));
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
		assertEquals(List.of("AtributObligatoriu"), rules("nume_caseta=\"IONESCU MARIA\"", "nume_caseta=\"\""));
	}

	@Test
	void elementOutOfOrderIsReportedAndSkipped() throws Exception
	{
		assertEquals(List.of("Structura"), rules("<cetatenie cod_tara=\"642\"/>",
				"<cetatenie cod_tara=\"642\"/><rezidenta_tit cod_tara_rez_tit=\"642\"/>"));
	}
}
