-- The folder of Lua modules that every add-on can require (include/<name>.lua); none are bundled.
return {}
