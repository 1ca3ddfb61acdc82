-- Stand-in for the declarations database: the b101_loader procedures that DbAccessImpl calls,
-- which store what they are given, and the registry tables of the name check.

create schema b101_loader;

create table b101_loader.declaratie (
	id serial primary key,
	valori text[],
	erori int,
	rezultat text
);

create table b101_loader.element (
	id serial primary key,
	declaratie int not null references b101_loader.declaratie,
	tip text not null,
	valori text[]
);

-- insert_B101 starts a declaration; the inserts after it, on the same connection, belong to it
create function b101_loader.insert_b101(out msg varchar, out status int, variadic valori text[])
language plpgsql as $$
declare
	nr int;
begin
	insert into b101_loader.declaratie (valori) values (valori) returning id into nr;
	perform set_config('b101_loader.declaratie', nr::text, false);
	msg := 'declaratia ' || nr;
	status := 0;
end $$;

create function b101_loader.insert_element(tip text, valori text[], out msg varchar, out status int)
language plpgsql as $$
begin
	insert into b101_loader.element (declaratie, tip, valori)
	values (current_setting('b101_loader.declaratie')::int, tip, valori);
	msg := tip;
	status := 0;
end $$;

do $$
declare
	tip text;
begin
	foreach tip in array array['conturi', 'alte_iban', 'titular_jcnt', 'cetatenie_tit', 'rezidenta_tit',
			'identif_tit', 'imputernicit', 'cetatenie_imp', 'rezidenta_imp', 'identif_imp', 'beneficiar',
			'cetatenie', 'rezidenta', 'identif', 'caseta', 'cetatenie_caseta', 'rezidenta_caseta',
			'identif_caseta'] loop
		execute format('create function b101_loader.%I(out msg varchar, out status int, variadic valori text[]) '
			'language sql as $f$ select * from b101_loader.insert_element(%L, valori) $f$', 'insert_' || tip, tip);
	end loop;
end $$;

-- end_declaratie closes the declaration and says what was stored
create function b101_loader.end_declaratie(out msg varchar, out status int, err int)
language plpgsql as $$
declare
	nr int := current_setting('b101_loader.declaratie')::int;
begin
	select 'declaratia ' || nr || ': ' || coalesce(string_agg(tip || ' ' || n, ', ' order by tip), 'niciun element')
		|| '; ' || err || ' erori'
	into msg
	from (select tip, count(*) n from b101_loader.element where declaratie = nr group by tip) t;
	update b101_loader.declaratie set erori = err, rezultat = msg where id = nr;
	status := 0;
end $$;

-- registries of the name check
create schema ivg_rc;
create table ivg_rc.rcf_cnpnif (cnp_nif varchar(13) primary key, nume varchar(100), prenume varchar(100));
create schema contribpf;
create table contribpf.rcf_cnpnif (cnp_nif varchar(13) primary key, nume varchar(100), prenume varchar(100));
create schema codfisc;
create table codfisc.cod_platitori (cod_fiscal varchar(13) primary key, denumire varchar(200));

-- folds the Romanian letters to ASCII; 'US7ASCII' is the only target
create function convert(s text, tinta text) returns text
language plpgsql as $$
begin
	if tinta <> 'US7ASCII' then
		raise exception 'conversie necunoscuta: %', tinta;
	end if;
	return translate(s, 'ĂÂÎȘŞȚŢăâîșşțţ', 'AAISSTTaaisstt');
end $$;
