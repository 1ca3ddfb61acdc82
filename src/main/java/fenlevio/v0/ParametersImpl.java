/*
 * Fills the inherited Parameters value lists with fixed codes. The validator's list checks compare
 * Long entries as numbers and String entries as text, so each list's element type decides how it
 * matches.
 */
package fenlevio.v0;

import com.neovisionaries.i18n.CountryCode;
import fenlevio.Parameters;

import java.util.Arrays;
import java.util.Currency;
import java.util.stream.LongStream;

/**
 * The value lists of version 0 of the declaration.
 */
public class ParametersImpl extends Parameters
{
	public ParametersImpl()
	{
		_rectificare = new String[] {"S"};
		_tip_cont = new String[] {"2511", "2531", "2532", "2541", "2542", "CCCC", "335"};
		// ISO 3166-1 numeric codes; 642 is Romania
		_nomenclatorTari = Arrays.stream(CountryCode.values()).mapToLong(CountryCode::getNumeric)
				.filter(n -> n > 0).distinct().boxed().toArray(Long[]::new);
		// Codes 1 to 40, then 51 and 52, boxed to Long so they match numerically; 45 matches
		// neither range and is rejected.
		_judete = LongStream.concat(LongStream.rangeClosed(1, 40), LongStream.of(51, 52)).boxed().toArray(Long[]::new);
		// ISO 4217 codes
		_valute = Currency.getAvailableCurrencies().stream().map(Currency::getCurrencyCode).toArray(String[]::new);
		_tip_declaratie = new String[] {"z", "i"};
		_tip_istoric = new String[] {"c", "s"};
		_tip_client = LongStream.rangeClosed(1, 25).boxed().toArray(Long[]::new);
		_tip_persoana = LongStream.rangeClosed(1, 6).boxed().toArray(Long[]::new);
	}
}
