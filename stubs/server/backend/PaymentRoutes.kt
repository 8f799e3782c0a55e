package backend

import java.net.URLDecoder
import java.time.YearMonth

/**
 * Stand-in for the card tokenization service (the environment's calleliaTokenUrl): it takes the
 * payment form's card fields (input_data, input_exp as MMYY, input_cvd, hpt_id) and answers a
 * data key, the card's BIN and the response codes. A card is tokenized when the profile is one of
 * [profiles], the number passes the Luhn check, the expiry is not past and the CVD has 3 or 4
 * digits; otherwise the code tells what failed (940 profile, 943 card, 944 expiry, 945 CVD).
 * No card is charged: the tokens issued are kept in [issued], by data key, with the card's last four digits.
 */
class Tokens(vararg profileIds: String) {
    val profiles = profileIds.toMutableSet()
    val issued = linkedMapOf<String, String>()

    fun tokenize(form: Map<String, String>): String {
        val number = form["input_data"].orEmpty()
        val expiry = form["input_exp"].orEmpty()
        val code = when {
            form["hpt_id"] !in profiles -> "940"
            number.length !in 13..19 || !number.all { it.isDigit() } || !luhn(number) -> "943"
            !expiry.matches(Regex("(0[1-9]|1[0-2])\\d\\d")) ||
                YearMonth.of(2000 + expiry.substring(2).toInt(), expiry.substring(0, 2).toInt()) < YearMonth.now() -> "944"
            !form["input_cvd"].orEmpty().matches(Regex("\\d{3,4}")) -> "945"
            else -> "001"
        }
        val dataKey = if (code == "001") synchronized(issued) { "ot-${issued.size + 1}".also { issued[it] = number.takeLast(4) } } else ""
        return "{\"dataKey\":\"$dataKey\",\"bin\":\"${number.take(6)}\",\"responseCode\":[\"$code\"]}"
    }

    private fun luhn(number: String) = number.reversed().mapIndexed { i, c ->
        val d = (c - '0') * (if (i % 2 == 1) 2 else 1)
        if (d > 9) d - 9 else d
    }.sum() % 10 == 0
}

/** Serves the tokenization POST at callelia/token (config.AppEnvironment's default path). */
fun Backend.payment(tokens: Tokens = Tokens("HPT-TEST")): Tokens {
    route("POST /callelia/token") { request, _ ->
        val form = request.body.split('&').filter { it.isNotEmpty() }.associate {
            val (key, value) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
        Backend.Response(200, tokens.tokenize(form))
    }
    return tokens
}
