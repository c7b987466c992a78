; Plugs behaviour into the fire.utils shell; run it with the README's example command.
(let [u (fire.utils.)]
  (println "unbound:" (str u))
  (intern 'fire.utils '-toString (fn [_] "a bound fire.utils"))
  (intern 'fire.utils '-main (fn [& args] (println "-main got" args)))
  (println "bound:" (str u))
  (. fire.utils main (into-array String ["one" "two"])))
